/*
 * Lets AspectJ around advice resume the IAM2ProjectBase handler for
 * APIRemoveIAM2VirtualIDsFromProjectMsg. run ignores its args, casts the saved state (target,
 * message, join point), calls the body and returns null.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIRemoveIAM2VirtualIDsFromProjectMsg;

public class IAM2ProjectBase$AjcClosure59 extends AroundClosure {
    public IAM2ProjectBase$AjcClosure59(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase.handle_aroundBody58((IAM2ProjectBase)state[0], (APIRemoveIAM2VirtualIDsFromProjectMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
