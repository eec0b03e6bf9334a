/*
 * Carries the callback and reply through the async backup advice. run takes the callback from
 * args[0] and the reply from state slot 1, where run stored it, and then calls run_aroundBody0.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class IAM2VirtualIDBase$17$AjcClosure1
extends AroundClosure {
    public IAM2VirtualIDBase$17$AjcClosure1(Object[] closureState) {
        super(closureState);
    }

    public Object run(Object[] args) {
        Object[] stateArgs = this.state;
        IAM2VirtualIDBase$17.run_aroundBody0((IAM2VirtualIDBase$17)args[0], (MessageReply)stateArgs[1]);
        return null;
    }
}
