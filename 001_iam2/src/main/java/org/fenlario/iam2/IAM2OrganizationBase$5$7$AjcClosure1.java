/*
 * Around-advice closure for the error handler: run calls the static body with the handler from
 * run's arguments, and the error code and data map from state[1] and state[2].
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2OrganizationBase$5$7$AjcClosure1 extends AroundClosure {
 public IAM2OrganizationBase$5$7$AjcClosure1(Object[] args) {
  super(args);
 }

 public Object run(Object[] args) {
  Object[] state = (Object[]) this.state;
  IAM2OrganizationBase$5$7.handle_aroundBody0(
    (IAM2OrganizationBase$5$7) args[0],
    (ErrorCode) state[1],
    (Map) state[2]);
  return null;
 }
}
