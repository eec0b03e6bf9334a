/*
 * Around-advice closure for APIGetIAM2OrganizationVirtualIDNumberMsg: run passes the organization,
 * the message and the join point from state slots 0, 1 and 2 to the static handler body and
 * returns null.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIGetIAM2OrganizationVirtualIDNumberMsg;

public class IAM2OrganizationBase$AjcClosure15 extends AroundClosure {
 public IAM2OrganizationBase$AjcClosure15(Object[] args) {
  super(args);
 }

 public Object run(Object[] args) {
  Object[] state = (Object[]) this.state;
  IAM2OrganizationBase.handle_aroundBody14(
    (IAM2OrganizationBase) state[0],
    (APIGetIAM2OrganizationVirtualIDNumberMsg) state[1],
    (JoinPoint) state[2]);
  return null;
 }
}
