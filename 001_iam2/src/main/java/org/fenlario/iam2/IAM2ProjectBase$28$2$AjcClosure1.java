/*
 * Around-advice closure that runs the done body of IAM2ProjectBase$28$2. It takes the completion
 * from the first run argument and the error list from captured state index 1, and returns null.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class IAM2ProjectBase$28$2$AjcClosure1 extends AroundClosure { 
  public IAM2ProjectBase$28$2$AjcClosure1(Object[] args) { super(args); }

  public Object run(Object[] args) {
    Object[] state = super.state;
    IAM2ProjectBase$28$2.doneBody((IAM2ProjectBase$28$2) args[0],(ErrorCodeList) state[1]);
    return null;
  }
}
