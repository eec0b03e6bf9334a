/*
 * AroundClosure that lets AsyncBackupAspect run the reply handling of IAM2ManagerImpl$6$1, taking
 * the callback from args[0] and the reply from state[1].
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class IAM2ManagerImpl$6$1$AjcClosure1 extends AroundClosure { 
    public IAM2ManagerImpl$6$1$AjcClosure1(Object[] args) { 
        super(args); 
    }
    public Object run(Object[] args) { 
        Object[] state = super.state; 
        IAM2ManagerImpl$6$1.run_aroundBody0((IAM2ManagerImpl$6$1) args[0], (MessageReply) state[1]); 
        return null; 
    }
}
