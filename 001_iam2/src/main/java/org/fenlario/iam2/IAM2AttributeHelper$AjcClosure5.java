/*
 * Around closure for IAM2AttributeHelper.doCalculatePlatformAttributes.
 */
package org.fenlario.iam2;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;

public
class IAM2AttributeHelper$AjcClosure5 extends AroundClosure {
    public
    IAM2AttributeHelper$AjcClosure5(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Calls doCalculatePlatformAttributes_aroundBody4, casting state slots 0 to 4 to the
        // helper, string, list, completion and join point; any other layout fails with
        // ClassCastException.
        IAM2AttributeHelper.doCalculatePlatformAttributes_aroundBody4((IAM2AttributeHelper)state[0], (String)state[1], (List)state[2],(NoErrorCompletion)state[3],(JoinPoint)state[4]);
        return null;
    }
}
