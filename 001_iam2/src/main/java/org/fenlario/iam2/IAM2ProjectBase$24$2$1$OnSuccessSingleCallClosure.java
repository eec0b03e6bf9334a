/*
 * Around closure the async-backup advice runs for success; it passes the stored completion to
 * onSuccessSingleCall, which applies the single-call advice.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$24$2$1$OnSuccessSingleCallClosure extends AroundClosure {
    public IAM2ProjectBase$24$2$1$OnSuccessSingleCallClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] state2 = this.state;
        IAM2ProjectBase$24$2$1.onSuccessSingleCall((IAM2ProjectBase$24$2$1)state[0]);
        return null;
    }
}
