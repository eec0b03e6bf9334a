/*
 * Closure that runs IAM2ContainerManagerImpl.beforeRemoveIam2VirtualIdsFromProjectBody using five
 * values captured at construction: the manager, project, id list, completion and join point.
 */
package org.fenlario.iam2.container;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.iam2.entity.IAM2ProjectInventory;

public class IAM2ContainerManagerImplClosure15 extends AroundClosure {
public IAM2ContainerManagerImplClosure15 (Object[] _state) {super(_state);}
    public Object run(Object[] _args) {
        Object[] _state = super.state;
        // The _args array is ignored, and slot 2 must hold the List because the casts follow the
        // parameter order.
        IAM2ContainerManagerImpl.beforeRemoveIam2VirtualIdsFromProjectBody((IAM2ContainerManagerImpl) _state[0], (IAM2ProjectInventory) _state[1], (List) _state[2], (Completion) _state[3], (JoinPoint) _state[4]);
        return null;
    }
}
