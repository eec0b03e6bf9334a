/*
 * Around closure for IAM2AttributeHelper.calculatePlatformAttributes taking a String and a
 * NoErrorCompletion.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;

public
class IAM2AttributeHelper$AjcClosure1 extends AroundClosure {
    public
    IAM2AttributeHelper$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Calls calculatePlatformAttributes_aroundBody0 with the helper, string, completion and
        // join point that the advice stored as the closure state.
        IAM2AttributeHelper.calculatePlatformAttributes_aroundBody0((IAM2AttributeHelper)state[0], (String)state[1],(NoErrorCompletion)state[2],(JoinPoint)state[3]);
        return null;
    }
}
