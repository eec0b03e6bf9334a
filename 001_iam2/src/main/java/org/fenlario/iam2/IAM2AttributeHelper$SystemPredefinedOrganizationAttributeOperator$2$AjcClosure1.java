/*
 * Around closure for the run method of the operator's second bus callback, used when attributes
 * are removed; proceeding runs run_aroundBody0 on the callback from the proceed arguments.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public
class IAM2AttributeHelper$SystemPredefinedOrganizationAttributeOperator$2$AjcClosure1 extends AroundClosure {
    public
    IAM2AttributeHelper$SystemPredefinedOrganizationAttributeOperator$2$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The reply comes from state slot 1, captured when run built this closure.
        IAM2AttributeHelper$SystemPredefinedOrganizationAttributeOperator$2.run_aroundBody0((IAM2AttributeHelper$SystemPredefinedOrganizationAttributeOperator$2)args[0], (MessageReply)state[1]
        );
        return null;
    }
}
