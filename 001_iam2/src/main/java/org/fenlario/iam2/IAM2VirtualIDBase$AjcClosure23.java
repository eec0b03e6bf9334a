/*
 * Holds the arguments of an advised IAM2VirtualIDBase handle call for
 * APIAddRolesToIAM2VirtualIDMsg, so AspectJ around advice can later proceed into
 * handle_aroundBody22.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIAddRolesToIAM2VirtualIDMsg;

public class IAM2VirtualIDBase$AjcClosure23 extends AroundClosure {
    public IAM2VirtualIDBase$AjcClosure23(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is base, message, join point; the result is always null.
        IAM2VirtualIDBase.handle_aroundBody22((IAM2VirtualIDBase) state[0], (APIAddRolesToIAM2VirtualIDMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
