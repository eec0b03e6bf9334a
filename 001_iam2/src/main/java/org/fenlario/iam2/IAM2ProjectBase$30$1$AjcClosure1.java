/*
 * Runs as the around closure for a bus callback; it passes the callback from the advice arguments
 * and the reply captured in state to run_aroundBody0.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class IAM2ProjectBase$30$1$AjcClosure1 extends AroundClosure {
    public IAM2ProjectBase$30$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        IAM2ProjectBase$30$1.run_aroundBody0((org.fenlario.iam2.IAM2ProjectBase$30$1) args[0], (org.fenlario.header.message.MessageReply)state[1]);
        return null;
    }
}
