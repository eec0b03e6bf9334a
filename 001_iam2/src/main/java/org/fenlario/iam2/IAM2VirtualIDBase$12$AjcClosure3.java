/*
 * Around-closure that the async-backup aspect proceeds through; it runs done_aroundBody2, which
 * then hands control to the single-call aspect.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2VirtualIDBase$12$AjcClosure3 extends AroundClosure {
    public IAM2VirtualIDBase$12$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2VirtualIDBase$12.done_aroundBody2((IAM2VirtualIDBase$12) args[0]);
        return null;
    }
}
