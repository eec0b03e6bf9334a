/*
 * Around-advice closure for the attribute re-add callback; when proceeded, it calls runBody with
 * the callback from args slot 0 and the reply from saved state.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class IAM2OrganizationBase$5$4$2$AjcClosure1 extends AroundClosure {
    public IAM2OrganizationBase$5$4$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2OrganizationBase$5$4$2.runBody((IAM2OrganizationBase$5$4$2)args[0], (MessageReply)state[1]);
        return null;
    }
}
