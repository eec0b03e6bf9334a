/*
 * AroundClosure for the async-backup advice of IAM2ProjectBase$39.run. Its run passes the callback
 * from args[0] and the reply from state[1] to run_aroundBody0 and returns null.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class IAM2ProjectBase$39$AjcClosure1 extends AroundClosure {
    public IAM2ProjectBase$39$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$39.run_aroundBody0((IAM2ProjectBase$39) args[0], (MessageReply) state[1]);
        return null;
    }
}
