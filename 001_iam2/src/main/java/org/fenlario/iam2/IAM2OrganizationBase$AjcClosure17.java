package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IAM2OrganizationBase$AjcClosure17 extends AroundClosure {
 public IAM2OrganizationBase$AjcClosure17(Object[] args) {
  super(args);
 }

 public Object run(Object[] args) {
  Object[] state = (Object[]) this.state;
  // The int result is boxed because run must return Object. The target comes from state[0].
  return Conversions.intObject(IAM2OrganizationBase
    .getIAM2OrganizationVirtualIDTotalNumber_aroundBody16(
      (IAM2OrganizationBase) state[0], (String) state[1]));
 }
}
