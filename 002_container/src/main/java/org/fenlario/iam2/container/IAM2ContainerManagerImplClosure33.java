/*
 * Closure that runs IAM2ContainerManagerImpl.afterRemoveRolesFromVirtualIDBody with the manager,
 * one string, a no-error completion and a join point captured at construction.
 */
package org.fenlario.iam2.container;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;

public class IAM2ContainerManagerImplClosure33 extends AroundClosure {
public IAM2ContainerManagerImplClosure33 (Object[] _state) {super(_state);}
    public Object run(Object[] _args) {
        Object[] _state = super.state;
        // The _args array is ignored, and the four state slots must follow the parameter order.
        IAM2ContainerManagerImpl.afterRemoveRolesFromVirtualIDBody((IAM2ContainerManagerImpl) _state[0], (String) _state[1], (NoErrorCompletion) _state[2], (JoinPoint) _state[3]);
        return null;
    }
}
