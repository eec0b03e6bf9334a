/*
 * AspectJ around-closure whose proceed runs done_aroundBody0 for the completion in args[0], which
 * calls the stored WhileCompletion's done().
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2VirtualIDBase$12$AjcClosure1 extends AroundClosure {
    public IAM2VirtualIDBase$12$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2VirtualIDBase$12.done_aroundBody0((IAM2VirtualIDBase$12) args[0]);
        return null;
    }
}
