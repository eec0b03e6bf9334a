/*
 * Holds the arguments of an advised IAM2VirtualIDBase handle call for
 * APIChangeIAM2VirtualIDTypeMsg, so AspectJ around advice can later proceed into
 * handle_aroundBody30.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIChangeIAM2VirtualIDTypeMsg;

public class IAM2VirtualIDBase$AjcClosure31 extends AroundClosure {
    public IAM2VirtualIDBase$AjcClosure31(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Base, message and join point are cast from state in order.
        IAM2VirtualIDBase.handle_aroundBody30((IAM2VirtualIDBase) state[0], (APIChangeIAM2VirtualIDTypeMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
