/*
 * Closure for IAM2ProjectBase.removeIAM2VirtualIDsFromProject with a four-slot state: target,
 * RemoveIAM2VirtualIDsFromProjectMsg, Completion and JoinPoint. run casts them in that order and
 * invokes the body, returning null whatever the body does.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.iam2.message.RemoveIAM2VirtualIDsFromProjectMsg;

public class IAM2ProjectBase$AjcClosure7 extends AroundClosure {
    public IAM2ProjectBase$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase.removeIAM2VirtualIDsFromProject_aroundBody6((IAM2ProjectBase)state[0], (RemoveIAM2VirtualIDsFromProjectMsg)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
