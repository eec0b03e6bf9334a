/*
 * Around-advice closure for IAM2ProjectBase$49.handle. run takes the handler from args[0], the
 * error code from state[1] and the data map from state[2], calls handle_aroundBody0 and returns
 * null.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$49$AjcClosure1 extends AroundClosure {
    public IAM2ProjectBase$49$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$49.handle_aroundBody0((IAM2ProjectBase$49)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
