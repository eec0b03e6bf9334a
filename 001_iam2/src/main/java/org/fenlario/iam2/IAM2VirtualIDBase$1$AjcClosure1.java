/*
 * Around-closure for the async-safe aspect: proceeding unpacks the flow, message, extension point,
 * loop completion and join point from captured state and runs lambda$0_aroundBody0, which calls
 * the extension.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.iam2.message.RemoveRolesFromIAM2VirtualIDMsg;

public class IAM2VirtualIDBase$1$AjcClosure1 extends AroundClosure {
    public IAM2VirtualIDBase$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // All five values come from state, not the proceed args, so they are the ones captured
        // when beforeRemoveRoles built the closure.
        IAM2VirtualIDBase$1.lambda$0_aroundBody0((IAM2VirtualIDBase$1) state[0], (RemoveRolesFromIAM2VirtualIDMsg) state[1], (RemoveRolesFromVirtualIDExtensionPoint) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
