/*
 * Closure for IAM2ProjectBase.doRemoveIAM2VirtualIDsFromProject. run casts state into target,
 * RemoveIAM2VirtualIDsFromProjectMsg, Completion and JoinPoint, in that order, and calls the body;
 * the value it returns is always null.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.iam2.message.RemoveIAM2VirtualIDsFromProjectMsg;

public class IAM2ProjectBase$AjcClosure9 extends AroundClosure {
    public IAM2ProjectBase$AjcClosure9(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase.doRemoveIAM2VirtualIDsFromProject_aroundBody8((IAM2ProjectBase)state[0], (RemoveIAM2VirtualIDsFromProjectMsg)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
