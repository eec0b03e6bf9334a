/*
 * Around closure for IAM2AttributeHelper.afterRemoveRolesFromVirtualID.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;

public
class IAM2AttributeHelper$AjcClosure11 extends AroundClosure {
    public
    IAM2AttributeHelper$AjcClosure11(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Calls afterRemoveRolesFromVirtualID_aroundBody10 with the helper, string, completion and
        // join point stored in the closure state at construction; proceed arguments are not read.
        IAM2AttributeHelper.afterRemoveRolesFromVirtualID_aroundBody10((IAM2AttributeHelper)state[0], (String)state[1],(NoErrorCompletion)state[2],(JoinPoint)state[3]);
        return null;
    }
}
