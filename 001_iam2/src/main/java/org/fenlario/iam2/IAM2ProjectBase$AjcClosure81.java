/*
 * Closure for IAM2ProjectBase.access$7. run casts state into target,
 * AddIAM2VirtualIDsToProjectMsg, Completion and JoinPoint, in that order, and calls the body. The
 * args passed to run are never read.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.iam2.message.AddIAM2VirtualIDsToProjectMsg;

public class IAM2ProjectBase$AjcClosure81 extends AroundClosure {
    public IAM2ProjectBase$AjcClosure81(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase.access$7_aroundBody80((IAM2ProjectBase)state[0], (AddIAM2VirtualIDsToProjectMsg)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
