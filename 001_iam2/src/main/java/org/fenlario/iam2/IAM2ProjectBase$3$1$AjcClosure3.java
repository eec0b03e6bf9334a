/*
 * Around-advice closure that runs success_aroundBody2 of IAM2ProjectBase$3$1 on the completion
 * given as the first run argument.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$3$1$AjcClosure3 extends AroundClosure { 
  public IAM2ProjectBase$3$1$AjcClosure3(Object[] args) { super(args); }

  public Object run(Object[] args) {
    Object[] state = super.state;
    IAM2ProjectBase$3$1.success_aroundBody2((IAM2ProjectBase$3$1) args[0]);
    return null;
  }
}
