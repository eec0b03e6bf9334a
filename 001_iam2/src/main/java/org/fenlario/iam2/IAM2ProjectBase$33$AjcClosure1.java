/*
 * Runs as the around closure for the flow done handler; it passes the handler and the captured
 * data map to handle_aroundBody0.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$33$AjcClosure1 extends AroundClosure {
    public IAM2ProjectBase$33$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        IAM2ProjectBase$33.handle_aroundBody0((org.fenlario.iam2.IAM2ProjectBase$33) args[0], (java.util.Map)state[1]);
        return null;
    }
}
