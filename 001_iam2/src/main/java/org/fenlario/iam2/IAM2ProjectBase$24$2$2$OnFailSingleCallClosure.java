/*
 * Around closure the async-backup advice runs for fail; it passes the stored completion and error
 * code to onFailSingleCall, which applies the single-call advice next.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$24$2$2$OnFailSingleCallClosure extends AroundClosure {
    public IAM2ProjectBase$24$2$2$OnFailSingleCallClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] state2 = this.state;
        IAM2ProjectBase$24$2$2.onFailSingleCall((IAM2ProjectBase$24$2$2)state[0], (ErrorCode)state2[1]);
        return null;
    }
}
