/*
 * Carries one extension notification through the async-safe advice. run rebuilds the flow,
 * message, extension, completion and join point from state slots 0 to 4, in the order
 * notifyExtension stored them, and calls lambda$0_aroundBody0.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.iam2.message.RemoveRolesFromIAM2VirtualIDMsg;

public class IAM2VirtualIDBase$3$AjcClosure1
extends AroundClosure {
    public IAM2VirtualIDBase$3$AjcClosure1(Object[] closureState) {
        super(closureState);
    }

    public Object run(Object[] args) {
        Object[] stateArgs = this.state;
        IAM2VirtualIDBase$3.lambda$0_aroundBody0((IAM2VirtualIDBase$3)stateArgs[0], (RemoveRolesFromIAM2VirtualIDMsg)stateArgs[1], (RemoveRolesFromVirtualIDExtensionPoint)stateArgs[2], (WhileCompletion)stateArgs[3], (JoinPoint)stateArgs[4]);
        return null;
    }
}
