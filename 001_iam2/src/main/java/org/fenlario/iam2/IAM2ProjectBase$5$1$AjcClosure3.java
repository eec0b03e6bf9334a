/*
 * Outer closure of the success path: run casts args[0] and calls success_aroundBody2, which then
 * enters the single-call advice.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$5$1$AjcClosure3 extends AroundClosure {
    public IAM2ProjectBase$5$1$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$5$1.success_aroundBody2((IAM2ProjectBase$5$1)args[0]);
        return null;
    }
}
