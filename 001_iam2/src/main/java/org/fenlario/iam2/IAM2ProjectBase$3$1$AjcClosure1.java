/*
 * Around-advice closure that runs the innermost success body of IAM2ProjectBase$3$1 on the
 * completion passed as the first run argument.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$3$1$AjcClosure1 extends AroundClosure { 
  public IAM2ProjectBase$3$1$AjcClosure1(Object[] args) { super(args); }

  public Object run(Object[] args) {
    Object[] state = super.state;
    IAM2ProjectBase$3$1.success_aroundBody0((IAM2ProjectBase$3$1) args[0]);
    return null;
  }
}
