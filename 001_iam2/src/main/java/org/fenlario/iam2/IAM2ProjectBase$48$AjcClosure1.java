/*
 * Around-advice closure for IAM2ProjectBase$48.handle. run casts args[0] to the handler and
 * state[1] to the data map, calls handle_aroundBody0 and returns null.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$48$AjcClosure1 extends AroundClosure {
    public IAM2ProjectBase$48$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$48.handle_aroundBody0((IAM2ProjectBase$48)args[0], (Map)state[1]);
        return null;
    }
}
