/*
 * AspectJ around-closure for IAM2ProjectBase$7's handle: it takes the ErrorCode from slot 1 and
 * the data map from slot 2 of its state array and runs handle_aroundBody0 with the handler in
 * ajcArgs[0].
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$7$AjcClosure1 extends AroundClosure {
    public IAM2ProjectBase$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] ajcArgs) {
        ErrorCode errorCode = (ErrorCode) state[1];
        Map data = (Map) state[2];
        IAM2ProjectBase$7.handle_aroundBody0((IAM2ProjectBase$7) ajcArgs[0], errorCode, data);
        return null;
    }
}
