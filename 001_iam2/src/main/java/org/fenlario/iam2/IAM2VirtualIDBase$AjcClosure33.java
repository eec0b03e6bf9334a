/*
 * Holds the arguments of an advised IAM2VirtualIDBase handle call for APIUpdateIAM2VirtualIDMsg,
 * so AspectJ around advice can later proceed into handle_aroundBody32.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIUpdateIAM2VirtualIDMsg;

public class IAM2VirtualIDBase$AjcClosure33 extends AroundClosure {
    public IAM2VirtualIDBase$AjcClosure33(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order is base, message, join point; null is returned.
        IAM2VirtualIDBase.handle_aroundBody32((IAM2VirtualIDBase) state[0], (APIUpdateIAM2VirtualIDMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
