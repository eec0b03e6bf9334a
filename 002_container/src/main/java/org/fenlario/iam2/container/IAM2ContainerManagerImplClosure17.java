/*
 * Closure that runs an IAM2ContainerManagerImpl.handleBody for a set-cluster message from captured
 * state.
 */
package org.fenlario.iam2.container;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ContainerManagerImplClosure17 extends AroundClosure {
public IAM2ContainerManagerImplClosure17 (Object[] _state) {super(_state);}
    public Object run(Object[] _args) {
        Object[] _state = super.state;
        // The cast of slot 1 to APISetIAM2ProjectContainerClusterMsg picks which handleBody
        // overload runs.
        IAM2ContainerManagerImpl.handleBody((IAM2ContainerManagerImpl) _state[0], (APISetIAM2ProjectContainerClusterMsg) _state[1], (JoinPoint) _state[2]);
        return null;
    }
}
