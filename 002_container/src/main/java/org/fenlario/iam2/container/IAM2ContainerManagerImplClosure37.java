/*
 * Closure that runs IAM2ContainerManagerImpl.access3Body with the manager, a ClusterApiCaller, two
 * strings, a completion and a join point captured at construction.
 */
package org.fenlario.iam2.container;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class IAM2ContainerManagerImplClosure37 extends AroundClosure {
public IAM2ContainerManagerImplClosure37 (Object[] _state) {super(_state);}
    public Object run(Object[] _args) {
        Object[] _state = super.state;
        // Slots 2 and 3 are both Strings, so only their order in the state array tells them apart.
        IAM2ContainerManagerImpl.access3Body((IAM2ContainerManagerImpl) _state[0], (IAM2ContainerManagerImpl.ClusterApiCaller) _state[1], (String) _state[2], (String) _state[3], (Completion) _state[4], (JoinPoint) _state[5]);
        return null;
    }
}
