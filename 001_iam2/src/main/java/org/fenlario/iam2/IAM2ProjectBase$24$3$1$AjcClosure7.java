/*
 * Around closure that, when the advice proceeds, calls IAM2ProjectBase$24$3$1.fail_aroundBody6
 * with the stored completion and the error code from its second state slot.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$24$3$1$AjcClosure7 extends AroundClosure {
    public IAM2ProjectBase$24$3$1$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] state2 = this.state;
        IAM2ProjectBase$24$3$1.fail_aroundBody6((IAM2ProjectBase$24$3$1)state[0], (ErrorCode)state2[1]);
        return null;
    }
}
