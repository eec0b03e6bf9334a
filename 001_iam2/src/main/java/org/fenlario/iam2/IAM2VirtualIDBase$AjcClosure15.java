/*
 * Holds the arguments of an advised IAM2VirtualIDBase handle call for
 * APIGetIAM2ProjectsOfVirtualIDMsg, letting AspectJ around advice proceed into handle_aroundBody14
 * later.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIGetIAM2ProjectsOfVirtualIDMsg;

public class IAM2VirtualIDBase$AjcClosure15 extends AroundClosure {
    public IAM2VirtualIDBase$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are cast in order: base, message, join point; null is returned.
        IAM2VirtualIDBase.handle_aroundBody14((IAM2VirtualIDBase) state[0], (APIGetIAM2ProjectsOfVirtualIDMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
