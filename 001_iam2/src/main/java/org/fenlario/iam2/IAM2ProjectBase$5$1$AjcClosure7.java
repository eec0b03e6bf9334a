/*
 * Outer closure of the failure path: run calls fail_aroundBody6 with the completion from args[0]
 * and the error code from state[1].
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$5$1$AjcClosure7 extends AroundClosure {
    public IAM2ProjectBase$5$1$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$5$1.fail_aroundBody6((IAM2ProjectBase$5$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
