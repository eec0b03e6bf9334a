/*
 * Wraps the arguments of an AspectJ around-advised call. When the advice proceeds, it replays them
 * into IAM2ContainerManagerImpl's rollbackUpdate body for a project update message.
 */
package org.fenlario.iam2.container;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectMsg;
import org.fenlario.iam2.entity.IAM2ProjectInventory;

public class IAM2ContainerManagerImpl$AjcClosure9 extends AroundClosure {
    public IAM2ContainerManagerImpl$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The captured state, not args, drives the call. A slot out of order fails with
        // ClassCastException, and the void body is reported as a null result.
        IAM2ContainerManagerImpl.rollbackUpdate_aroundBody8((IAM2ContainerManagerImpl)state[0],(APIUpdateIAM2ProjectMsg)state[1],(IAM2ProjectInventory)state[2],(Completion)state[3],(JoinPoint)state[4]);
        return null;
    }
}
