/*
 * Around closure the single-call advice runs to proceed; it passes the stored completion to
 * notifyNext, which advances the flow trigger.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$24$2$1$NotifyNextClosure extends AroundClosure {
    public IAM2ProjectBase$24$2$1$NotifyNextClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] state2 = this.state;
        IAM2ProjectBase$24$2$1.notifyNext((IAM2ProjectBase$24$2$1)state[0]);
        return null;
    }
}
