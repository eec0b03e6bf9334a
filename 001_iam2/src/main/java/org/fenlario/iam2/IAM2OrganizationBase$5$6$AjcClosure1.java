/*
 * Around-advice closure for the done handler: run calls the static body with the handler taken
 * from run's own arguments and the data map from state[1].
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2OrganizationBase$5$6$AjcClosure1 extends AroundClosure {
 public IAM2OrganizationBase$5$6$AjcClosure1(Object[] args) {
  super(args);
 }

 public Object run(Object[] args) {
  Object[] state = (Object[]) this.state;
  IAM2OrganizationBase$5$6.handle_aroundBody0(
    (IAM2OrganizationBase$5$6) args[0], (Map) state[1]);
  return null;
 }
}
