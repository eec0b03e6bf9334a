/*
 * AspectJ around closure that, when the single-call advice proceeds, forwards the stored
 * completion and error code to notifyFail, which fails the flow trigger.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$24$2$1$NotifyFailClosure extends AroundClosure {
    public IAM2ProjectBase$24$2$1$NotifyFailClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] state2 = this.state;
        IAM2ProjectBase$24$2$1.notifyFail((IAM2ProjectBase$24$2$1)state[0], (ErrorCode)state2[1]);
        return null;
    }
}
