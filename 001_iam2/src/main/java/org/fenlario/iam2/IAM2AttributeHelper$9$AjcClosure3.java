/*
 * Outer around closure of IAM2AttributeHelper$9.done; when the AsyncBackup advice proceeds, it
 * runs done_aroundBody2, which brings in the CompletionSingleCall advice.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public
class IAM2AttributeHelper$9$AjcClosure3 extends AroundClosure {
    public
    IAM2AttributeHelper$9$AjcClosure3(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        IAM2AttributeHelper$9.done_aroundBody2((IAM2AttributeHelper$9)args[0]
        );
        return null;
    }
}
