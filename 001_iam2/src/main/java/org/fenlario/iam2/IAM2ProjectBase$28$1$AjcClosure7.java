/*
 * Closure whose run calls IAM2ProjectBase$28$1.fail_aroundBody6 with the object at args index 0
 * and the error code from captured state index 1.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$28$1$AjcClosure7
extends AroundClosure {
    public IAM2ProjectBase$28$1$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$28$1.fail_aroundBody6((IAM2ProjectBase$28$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
