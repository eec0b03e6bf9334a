/*
 * Closure for IAM2ProjectBase.access$4. run unpacks target, RemoveIAM2VirtualIDsFromProjectMsg,
 * Completion and JoinPoint from state in that order. It shares this layout with the access$6
 * closure, but each one calls a different body.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.iam2.message.RemoveIAM2VirtualIDsFromProjectMsg;

public class IAM2ProjectBase$AjcClosure77 extends AroundClosure {
    public IAM2ProjectBase$AjcClosure77(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase.access$4_aroundBody76((IAM2ProjectBase)state[0], (RemoveIAM2VirtualIDsFromProjectMsg)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
