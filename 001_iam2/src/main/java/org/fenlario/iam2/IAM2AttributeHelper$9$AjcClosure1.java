/*
 * Innermost around closure of IAM2AttributeHelper$9.done; when the CompletionSingleCall advice
 * proceeds, it runs done_aroundBody0 on the completion from the proceed arguments.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public
class IAM2AttributeHelper$9$AjcClosure1 extends AroundClosure {
    public
    IAM2AttributeHelper$9$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        IAM2AttributeHelper$9.done_aroundBody0((IAM2AttributeHelper$9)args[0]
        );
        return null;
    }
}
