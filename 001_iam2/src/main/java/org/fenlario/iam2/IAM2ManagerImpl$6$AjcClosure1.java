/*
 * AroundClosure for IAM2ManagerImpl$6.call_aroundBody0 that, unlike the void closures, returns
 * that method's result for the instance in args[0].
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ManagerImpl$6$AjcClosure1 extends AroundClosure { 
    public IAM2ManagerImpl$6$AjcClosure1(Object[] args) { 
        super(args); 
    }
    public Object run(Object[] args) { 
        Object[] state = super.state; 
        return IAM2ManagerImpl$6.call_aroundBody0((IAM2ManagerImpl$6) args[0]); 
    }
}
