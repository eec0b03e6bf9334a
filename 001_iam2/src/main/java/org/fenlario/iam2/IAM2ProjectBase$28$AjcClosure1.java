/*
 * Around-advice closure that calls beforeExpungeBody with the captured state, cast by position as
 * self, extension point, loop completion and join point. The order must match the array built in
 * beforeExpunge.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class IAM2ProjectBase$28$AjcClosure1 extends AroundClosure { 
  public IAM2ProjectBase$28$AjcClosure1(Object[] args) { super(args); }

  public Object run(Object[] args) {
    Object[] state = super.state;
    IAM2ProjectBase$28.beforeExpungeBody((IAM2ProjectBase$28) state[0],(IAM2ProjectExtensionPoint) state[1],(WhileCompletion) state[2],(JoinPoint) state[3]);
    return null;
  }
}
