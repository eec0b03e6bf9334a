/*
 * AspectJ around-closure that takes the ErrorCode from slot 1 of its state array and runs
 * fail_aroundBody6 for the IAM2ProjectBase$51 in ajcArgs[0].
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$51$AjcClosure7 extends AroundClosure {
    public IAM2ProjectBase$51$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] ajcArgs) {
        ErrorCode errorCode = (ErrorCode) state[1];
        IAM2ProjectBase$51.fail_aroundBody6((IAM2ProjectBase$51) ajcArgs[0], errorCode);
        return null;
    }
}
