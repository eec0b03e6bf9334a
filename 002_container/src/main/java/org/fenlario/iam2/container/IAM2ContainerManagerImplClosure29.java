/*
 * Closure that runs IAM2ContainerManagerImpl.afterAddRolesToVirtualIDBody with seven captured
 * values: the manager, a list, three strings, a no-error completion and a join point.
 */
package org.fenlario.iam2.container;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;

public class IAM2ContainerManagerImplClosure29 extends AroundClosure {
public IAM2ContainerManagerImplClosure29 (Object[] _state) {super(_state);}
    public Object run(Object[] _args) {
        Object[] _state = super.state;
        // Slots 2 to 4 are all Strings, so a swap in the state array would still compile but would
        // pass the wrong values.
        IAM2ContainerManagerImpl.afterAddRolesToVirtualIDBody((IAM2ContainerManagerImpl) _state[0], (List) _state[1], (String) _state[2], (String) _state[3], (String) _state[4], (NoErrorCompletion) _state[5], (JoinPoint) _state[6]);
        return null;
    }
}
