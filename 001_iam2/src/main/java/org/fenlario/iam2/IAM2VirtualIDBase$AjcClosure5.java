/*
 * Holds the arguments of an advised IAM2VirtualIDBase handle call for UpdateIAM2VirtualIDMsg, so
 * AspectJ around advice can later proceed into handle_aroundBody4.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.message.UpdateIAM2VirtualIDMsg;

public class IAM2VirtualIDBase$AjcClosure5 extends AroundClosure {
    public IAM2VirtualIDBase$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads base, message and join point from state; args are ignored.
        IAM2VirtualIDBase.handle_aroundBody4((IAM2VirtualIDBase) state[0], (UpdateIAM2VirtualIDMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
