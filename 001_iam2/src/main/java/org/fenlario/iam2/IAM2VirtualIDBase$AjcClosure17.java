/*
 * Holds the arguments of an advised IAM2VirtualIDBase handle call for
 * APIGetIAM2VirtualIDAPIPermissionMsg, letting AspectJ around advice proceed into
 * handle_aroundBody16 later.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIGetIAM2VirtualIDAPIPermissionMsg;

public class IAM2VirtualIDBase$AjcClosure17 extends AroundClosure {
    public IAM2VirtualIDBase$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array must hold base, message and join point in that order.
        IAM2VirtualIDBase.handle_aroundBody16((IAM2VirtualIDBase) state[0], (APIGetIAM2VirtualIDAPIPermissionMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
