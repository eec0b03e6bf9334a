/*
 * Holds the arguments of an advised IAM2VirtualIDBase handle call for AddRolesToIAM2VirtualIDMsg,
 * so AspectJ around advice can later proceed into handle_aroundBody2.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.message.AddRolesToIAM2VirtualIDMsg;

public class IAM2VirtualIDBase$AjcClosure3 extends AroundClosure {
    public IAM2VirtualIDBase$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Uses the three captured slots in order; run's args are ignored.
        IAM2VirtualIDBase.handle_aroundBody2((IAM2VirtualIDBase) state[0], (AddRolesToIAM2VirtualIDMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
