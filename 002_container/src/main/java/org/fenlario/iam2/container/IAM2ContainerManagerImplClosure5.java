/*
 * Closure that runs IAM2ContainerManagerImpl.afterCreateBody with the manager, a project
 * inventory, a completion and a join point captured at construction.
 */
package org.fenlario.iam2.container;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.iam2.entity.IAM2ProjectInventory;

public class IAM2ContainerManagerImplClosure5 extends AroundClosure {
public IAM2ContainerManagerImplClosure5 (Object[] _state) {super(_state);}
    public Object run(Object[] _args) {
        Object[] _state = super.state;
        // The _args array is ignored, and the four state slots must follow the parameter order.
        IAM2ContainerManagerImpl.afterCreateBody((IAM2ContainerManagerImpl) _state[0], (IAM2ProjectInventory) _state[1], (Completion) _state[2], (JoinPoint) _state[3]);
        return null;
    }
}
