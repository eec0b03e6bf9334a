/*
 * Around-advice closure for the quota calculation: run unpacks the organization, a list, a long, a
 * completion and the join point from state and calls the static body. The long sits boxed in
 * state[2] because the state array holds only objects, so Conversions.longValue unboxes it.
 */
package org.fenlario.iam2;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.ReturnValueCompletion;

public class IAM2OrganizationBase$AjcClosure11 extends AroundClosure {
 public IAM2OrganizationBase$AjcClosure11(Object[] args) {
  super(args);
 }

 public Object run(Object[] args) {
  Object[] state = (Object[]) this.state;
  IAM2OrganizationBase.calculationQuota_aroundBody10(
    (IAM2OrganizationBase) state[0],
    (List) state[1],
    Conversions.longValue(state[2]),
    (ReturnValueCompletion) state[3],
    (JoinPoint) state[4]);
  return null;
 }
}
