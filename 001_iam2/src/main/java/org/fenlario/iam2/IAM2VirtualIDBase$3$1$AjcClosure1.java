/*
 * Lets the single-call advice reach the real done body. run casts args[0] to the completion and
 * calls done_aroundBody0, which finishes the wrapped WhileCompletion.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2VirtualIDBase$3$1$AjcClosure1
extends AroundClosure {
    public IAM2VirtualIDBase$3$1$AjcClosure1(Object[] closureState) {
        super(closureState);
    }

    public Object run(Object[] args) {
        Object[] stateArgs = this.state;
        IAM2VirtualIDBase$3$1.done_aroundBody0((IAM2VirtualIDBase$3$1)args[0]);
        return null;
    }
}
