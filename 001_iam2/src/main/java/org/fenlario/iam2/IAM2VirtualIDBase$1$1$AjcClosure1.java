/*
 * AspectJ around-closure whose proceed runs done_aroundBody0 for the completion in args[0], which
 * finally calls the stored WhileCompletion's done().
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2VirtualIDBase$1$1$AjcClosure1 extends AroundClosure {
    public IAM2VirtualIDBase$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2VirtualIDBase$1$1.done_aroundBody0((IAM2VirtualIDBase$1$1) args[0]);
        return null;
    }
}
