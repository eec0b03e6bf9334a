/*
 * Closure that the single-call around advice proceeds into; it passes args[0] to
 * IAM2ProjectBase$23.successBody, which relays success.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$23$AjcClosure1
extends AroundClosure {
    public IAM2ProjectBase$23$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$23.successBody((IAM2ProjectBase$23)args[0]);
        return null;
    }
}
