/*
 * Runs as the around closure for the flow error handler; it passes the handler from the advice
 * arguments, and the error and data map from its captured state, to handle_aroundBody0.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$32$AjcClosure1 extends AroundClosure {
    public IAM2ProjectBase$32$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        IAM2ProjectBase$32.handle_aroundBody0((org.fenlario.iam2.IAM2ProjectBase$32) args[0], (org.fenlario.header.errorcode.ErrorCode)state[1], (java.util.Map)state[2]);
        return null;
    }
}
