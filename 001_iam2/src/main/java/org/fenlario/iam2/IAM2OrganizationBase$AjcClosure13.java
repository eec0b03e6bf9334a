/*
 * Around-advice closure for APISetOrganizationOperationMsg: run casts state[0] to the
 * organization, state[1] to the message and state[2] to the join point, then calls the static body
 * and returns null.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APISetOrganizationOperationMsg;

public class IAM2OrganizationBase$AjcClosure13 extends AroundClosure {
 public IAM2OrganizationBase$AjcClosure13(Object[] args) {
  super(args);
 }

 public Object run(Object[] args) {
  Object[] state = (Object[]) this.state;
  IAM2OrganizationBase.handle_aroundBody12(
    (IAM2OrganizationBase) state[0],
    (APISetOrganizationOperationMsg) state[1],
    (JoinPoint) state[2]);
  return null;
 }
}
