/*
 * Around-advice closure that proceeds into IAM2ManagerImpl$12.run_aroundBody0. It passes the
 * callback from args[0] and the bus reply held in state slot 1.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class IAM2ManagerImpl$12$AjcClosure1 extends AroundClosure {
    public IAM2ManagerImpl$12$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        IAM2ManagerImpl$12.run_aroundBody0((IAM2ManagerImpl$12) args[0], (MessageReply) state[1]);
        return null;
    }
}
