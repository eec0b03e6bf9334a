/*
 * Around-advice closure for APIChangeIAM2OrganizationParentMsg: run takes the organization, the
 * message and the join point from state slots 0 to 2, calls the static body and returns null.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIChangeIAM2OrganizationParentMsg;

public class IAM2OrganizationBase$AjcClosure23 extends AroundClosure {
 public IAM2OrganizationBase$AjcClosure23(Object[] args) {
  super(args);
 }

 public Object run(Object[] args) {
  Object[] state = (Object[]) this.state;
  IAM2OrganizationBase.handle_aroundBody22(
    (IAM2OrganizationBase) state[0],
    (APIChangeIAM2OrganizationParentMsg) state[1], (JoinPoint) state[2]);
  return null;
 }
}
