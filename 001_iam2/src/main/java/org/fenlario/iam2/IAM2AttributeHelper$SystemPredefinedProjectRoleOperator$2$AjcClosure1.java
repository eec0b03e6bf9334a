/*
 * Lets AsyncBackupAspect's around advice resume the remove callback. run calls handleRemoveResult
 * with the callback and the reply, then returns null.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class IAM2AttributeHelper$SystemPredefinedProjectRoleOperator$2$AjcClosure1 extends AroundClosure {

    public IAM2AttributeHelper$SystemPredefinedProjectRoleOperator$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The callback comes from the args passed to run, while the reply is read from slot 1 of
        // the stored state.
        IAM2AttributeHelper$SystemPredefinedProjectRoleOperator$2.handleRemoveResult((IAM2AttributeHelper$SystemPredefinedProjectRoleOperator$2)args[0], (MessageReply)state[1]);
        return null;
    }
}
