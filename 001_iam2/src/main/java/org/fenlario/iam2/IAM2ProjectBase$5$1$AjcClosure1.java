/*
 * Inner closure of the success path: run casts args[0] to IAM2ProjectBase$5$1 and calls
 * success_aroundBody0, which moves the trigger on.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$5$1$AjcClosure1 extends AroundClosure {
    public IAM2ProjectBase$5$1$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$5$1.success_aroundBody0((IAM2ProjectBase$5$1)args[0]);
        return null;
    }
}
