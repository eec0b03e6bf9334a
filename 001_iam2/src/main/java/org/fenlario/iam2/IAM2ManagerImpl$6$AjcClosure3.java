/*
 * AroundClosure that lets aspect advice run IAM2ManagerImpl$6.lambda$1_aroundBody2, taking every
 * argument from the stored state: the instance, a list, a RemoveIAM2VirtualIDsFromProjectMsg, a
 * WhileCompletion and the JoinPoint. It returns null.
 */
package org.fenlario.iam2;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.iam2.message.RemoveIAM2VirtualIDsFromProjectMsg;

public class IAM2ManagerImpl$6$AjcClosure3 extends AroundClosure { 
    public IAM2ManagerImpl$6$AjcClosure3(Object[] args) { 
        super(args); 
    }
    public Object run(Object[] args) { 
        Object[] state = super.state; 
        IAM2ManagerImpl$6.lambda$1_aroundBody2((IAM2ManagerImpl$6) state[0], (List) state[1], (RemoveIAM2VirtualIDsFromProjectMsg) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]); 
        return null; 
    }
}
