/*
 * Holds the arguments of an advised lambda$2 call on IAM2VirtualIDBase, so AspectJ around advice
 * can later proceed into lambda$2_aroundBody38.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.iam2.message.AddRolesToIAM2VirtualIDMsg;

public class IAM2VirtualIDBase$AjcClosure39 extends AroundClosure {
    public IAM2VirtualIDBase$AjcClosure39(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Six slots in order: base, message, a String, an AddRolesToVirtualIDExtensionPoint, a
        // WhileCompletion and the join point; each cast must match its position.
        IAM2VirtualIDBase.lambda$2_aroundBody38((IAM2VirtualIDBase) state[0], (AddRolesToIAM2VirtualIDMsg) state[1], (String) state[2], (AddRolesToVirtualIDExtensionPoint) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
