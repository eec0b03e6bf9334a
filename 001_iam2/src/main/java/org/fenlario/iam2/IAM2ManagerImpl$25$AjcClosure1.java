/*
 * Around closure handed to AsyncBackupAspect by IAM2ManagerImpl$25.run; it calls run_aroundBody0
 * with the callback from args[0] and the MessageReply from state slot 1.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class IAM2ManagerImpl$25$AjcClosure1 extends AroundClosure {
    public IAM2ManagerImpl$25$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] args1 = this.state;
        IAM2ManagerImpl$25.run_aroundBody0((IAM2ManagerImpl$25) args[0],(MessageReply) args1[1]);
        return null;
    }
}
