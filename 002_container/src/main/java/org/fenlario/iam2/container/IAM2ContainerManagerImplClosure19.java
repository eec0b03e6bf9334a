/*
 * Closure that runs IAM2ContainerManagerImpl.setIAM2ProjectContainerClusterBody with the manager,
 * set-cluster message, completion and join point captured at construction.
 */
package org.fenlario.iam2.container;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class IAM2ContainerManagerImplClosure19 extends AroundClosure {
public IAM2ContainerManagerImplClosure19 (Object[] _state) {super(_state);}
    public Object run(Object[] _args) {
        Object[] _state = super.state;
        // Only captured state is read, and its four slots follow the parameter order.
        IAM2ContainerManagerImpl.setIAM2ProjectContainerClusterBody((IAM2ContainerManagerImpl) _state[0], (APISetIAM2ProjectContainerClusterMsg) _state[1], (Completion) _state[2], (JoinPoint) _state[3]);
        return null;
    }
}
