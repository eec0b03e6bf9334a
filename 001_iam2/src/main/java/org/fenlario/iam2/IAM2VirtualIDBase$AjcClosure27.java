/*
 * Holds the arguments of an advised IAM2VirtualIDBase handle call for
 * APIAddAttributesToIAM2VirtualIDMsg, so AspectJ around advice can later proceed into
 * handle_aroundBody26.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIAddAttributesToIAM2VirtualIDMsg;

public class IAM2VirtualIDBase$AjcClosure27 extends AroundClosure {
    public IAM2VirtualIDBase$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts base, message and join point from state in that order.
        IAM2VirtualIDBase.handle_aroundBody26((IAM2VirtualIDBase) state[0], (APIAddAttributesToIAM2VirtualIDMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
