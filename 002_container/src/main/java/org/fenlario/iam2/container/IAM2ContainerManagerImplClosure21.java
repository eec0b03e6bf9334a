/*
 * Closure that runs an IAM2ContainerManagerImpl.handleBody for an image-tags message from captured
 * state.
 */
package org.fenlario.iam2.container;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ContainerManagerImplClosure21 extends AroundClosure {
public IAM2ContainerManagerImplClosure21 (Object[] _state) {super(_state);}
    public Object run(Object[] _args) {
        Object[] _state = super.state;
        // The cast of slot 1 to APIGetIAM2ProjectContainerImageTagsMsg picks which handleBody
        // overload runs.
        IAM2ContainerManagerImpl.handleBody((IAM2ContainerManagerImpl) _state[0], (APIGetIAM2ProjectContainerImageTagsMsg) _state[1], (JoinPoint) _state[2]);
        return null;
    }
}
