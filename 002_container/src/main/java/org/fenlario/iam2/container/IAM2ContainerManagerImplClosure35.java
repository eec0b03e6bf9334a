/*
 * Closure that runs IAM2ContainerManagerImpl.access1Body with the manager, a set-cluster message,
 * a completion and a join point taken from state captured at construction.
 */
package org.fenlario.iam2.container;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class IAM2ContainerManagerImplClosure35 extends AroundClosure {
public IAM2ContainerManagerImplClosure35 (Object[] _state) {super(_state);}
    public Object run(Object[] _args) {
        Object[] _state = super.state;
        // The _args array is ignored, and the state slots must follow the parameter order.
        IAM2ContainerManagerImpl.access1Body((IAM2ContainerManagerImpl) _state[0], (APISetIAM2ProjectContainerClusterMsg) _state[1], (Completion) _state[2], (JoinPoint) _state[3]);
        return null;
    }
}
