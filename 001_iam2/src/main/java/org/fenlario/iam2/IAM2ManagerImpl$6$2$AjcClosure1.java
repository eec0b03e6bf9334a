/*
 * AroundClosure that lets AsyncBackupAspect run the finishing step of IAM2ManagerImpl$6$2, taking
 * the completion from args[0] and the ErrorCodeList from state[1].
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class IAM2ManagerImpl$6$2$AjcClosure1 extends AroundClosure { 
    public IAM2ManagerImpl$6$2$AjcClosure1(Object[] args) { 
        super(args); 
    }
    public Object run(Object[] args) { 
        Object[] state = super.state; 
        IAM2ManagerImpl$6$2.done_aroundBody0((IAM2ManagerImpl$6$2) args[0], (ErrorCodeList) state[1]); 
        return null; 
    }
}
