/*
 * Closure that an around advice proceeds into for the reply callback IAM2ProjectBase$24$1$1. It
 * calls runBody with the callback from args[0] and the MessageReply from captured state slot 1,
 * then returns null.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class IAM2ProjectBase$24$1$1$AjcClosure1
extends AroundClosure {
    public IAM2ProjectBase$24$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$24$1$1.runBody((IAM2ProjectBase$24$1$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
