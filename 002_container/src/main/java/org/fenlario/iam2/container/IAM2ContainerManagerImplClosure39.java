/*
 * Closure that runs the static IAM2ContainerManagerImpl.lambda11Body with a list, an endpoint
 * record, a WhileCompletion and a join point captured at construction.
 */
package org.fenlario.iam2.container;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.entity.ContainerManagementEndpointVO;
import org.fenlario.header.core.WhileCompletion;

public class IAM2ContainerManagerImplClosure39 extends AroundClosure {
public IAM2ContainerManagerImplClosure39 (Object[] _state) {super(_state);}
    public Object run(Object[] _args) {
        Object[] _state = super.state;
        // Unlike the other manager closures, slot 0 holds a List rather than the manager, because
        // lambda11Body takes no manager.
        IAM2ContainerManagerImpl.lambda11Body((List) _state[0], (ContainerManagementEndpointVO) _state[1], (WhileCompletion) _state[2], (JoinPoint) _state[3]);
        return null;
    }
}
