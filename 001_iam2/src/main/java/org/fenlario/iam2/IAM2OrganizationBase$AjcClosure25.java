/*
 * Around-advice closure for APIRemoveIAM2VirtualIDsFromOrganizationMsg: run passes state slots 0
 * to 2 as the organization, the message and the join point to the static body, then returns null.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIRemoveIAM2VirtualIDsFromOrganizationMsg;

public class IAM2OrganizationBase$AjcClosure25 extends AroundClosure {
 public IAM2OrganizationBase$AjcClosure25(Object[] args) {
  super(args);
 }

 public Object run(Object[] args) {
  Object[] state = (Object[]) this.state;
  IAM2OrganizationBase.handle_aroundBody24(
    (IAM2OrganizationBase) state[0],
    (APIRemoveIAM2VirtualIDsFromOrganizationMsg) state[1],
    (JoinPoint) state[2]);
  return null;
 }
}
