package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

//生成的代码，Aop切面
public class IAM2ProjectBase$20$AjcClosure1 extends AroundClosure {
    public IAM2ProjectBase$20$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * args[0] is the completion instance and state[1] is cast to a MessageReply before the body
     * runs.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$20.run_aroundBody0((IAM2ProjectBase$20) args[0], (MessageReply) state[1]);
        return null;
    }
}
