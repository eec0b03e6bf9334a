/*
 * Around-closure the async-backup aspect proceeds through for IAM2VirtualIDBase$14's reply
 * callback; it runs run_aroundBody0 with the callback from args[0] and the MessageReply from
 * captured state.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class IAM2VirtualIDBase$14$AjcClosure1 extends AroundClosure {
    public IAM2VirtualIDBase$14$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2VirtualIDBase$14.run_aroundBody0((IAM2VirtualIDBase$14) args[0], (MessageReply) state[1]);
        return null;
    }
}
