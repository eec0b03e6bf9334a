/*
 * Around closure for IAM2AttributeHelper.beforeRemoveRolesFromVirtualID, which takes a List, three
 * Strings and a NoErrorCompletion.
 */
package org.fenlario.iam2;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;

public
class IAM2AttributeHelper$AjcClosure9 extends AroundClosure {
    public
    IAM2AttributeHelper$AjcClosure9(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Calls beforeRemoveRolesFromVirtualID_aroundBody8 with the values in state slots 0 to 6,
        // in the order of the method's parameters, then the join point.
        IAM2AttributeHelper.beforeRemoveRolesFromVirtualID_aroundBody8((IAM2AttributeHelper)state[0], (List)state[1], (String)state[2], (String)state[3], (String)state[4],(NoErrorCompletion)state[5],(JoinPoint)state[6]);
        return null;
    }
}
