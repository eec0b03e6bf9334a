/*
 * Closure for IAM2ProjectBase.lambda$1 with a seven-slot state: target,
 * AddIAM2VirtualIDsToProjectMsg, two Strings, an AddRolesToVirtualIDExtensionPoint, a
 * WhileCompletion and the JoinPoint. run casts them strictly by position, so the two Strings must
 * not be swapped.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.iam2.message.AddIAM2VirtualIDsToProjectMsg;

public class IAM2ProjectBase$AjcClosure85 extends AroundClosure {
    public IAM2ProjectBase$AjcClosure85(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase.lambda$1_aroundBody84((IAM2ProjectBase)state[0], (AddIAM2VirtualIDsToProjectMsg)state[1], (String)state[2], (String)state[3], (AddRolesToVirtualIDExtensionPoint)state[4], (WhileCompletion)state[5], (JoinPoint)state[6]);
        return null;
    }
}
