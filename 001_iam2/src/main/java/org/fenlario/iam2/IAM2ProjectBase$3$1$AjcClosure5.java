/*
 * Around-advice closure that runs fail_aroundBody4 of IAM2ProjectBase$3$1, taking the completion
 * from the first run argument and the error code from captured state index 1.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$3$1$AjcClosure5 extends AroundClosure { 
  public IAM2ProjectBase$3$1$AjcClosure5(Object[] args) { super(args); }

  public Object run(Object[] args) {
    Object[] state = super.state;
    IAM2ProjectBase$3$1.fail_aroundBody4((IAM2ProjectBase$3$1) args[0],(ErrorCode) state[1]);
    return null;
  }
}
