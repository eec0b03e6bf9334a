/*
 * Around closure for IAM2AttributeHelper.lambda$6, which takes two Strings and a WhileCompletion.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public
class IAM2AttributeHelper$AjcClosure17 extends AroundClosure {
    public
    IAM2AttributeHelper$AjcClosure17(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Calls lambda$6_aroundBody16 with the helper, both strings, the loop completion and the
        // join point from state slots 0 to 4.
        IAM2AttributeHelper.lambda$6_aroundBody16((IAM2AttributeHelper)state[0], (String)state[1], (String)state[2],(WhileCompletion)state[3],(JoinPoint)state[4]);
        return null;
    }
}
