/*
 * Closure for AsyncBackupAspect's around advice on this callback's run. It passes the callback
 * from args[0] and the reply from state[1] to run_aroundBody0.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class IAM2OrganizationBase$5$2$1$AjcClosure1 extends AroundClosure {
    public IAM2OrganizationBase$5$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        IAM2OrganizationBase$5$2$1.run_aroundBody0((IAM2OrganizationBase$5$2$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
