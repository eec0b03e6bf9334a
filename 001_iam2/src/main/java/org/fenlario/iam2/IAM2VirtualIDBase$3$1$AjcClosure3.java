/*
 * Lets the async backup advice continue into done_aroundBody2, which adds the single-call advice.
 * run takes the completion from args[0].
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2VirtualIDBase$3$1$AjcClosure3
extends AroundClosure {
    public IAM2VirtualIDBase$3$1$AjcClosure3(Object[] closureState) {
        super(closureState);
    }

    public Object run(Object[] args) {
        Object[] stateArgs = this.state;
        IAM2VirtualIDBase$3$1.done_aroundBody2((IAM2VirtualIDBase$3$1)args[0]);
        return null;
    }
}
