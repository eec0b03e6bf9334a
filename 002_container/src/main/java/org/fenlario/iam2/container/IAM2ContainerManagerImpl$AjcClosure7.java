/*
 * Wraps the arguments of an AspectJ around-advised call. When the advice proceeds, it replays them
 * into IAM2ContainerManagerImpl's beforeUpdate body for a project update message.
 */
package org.fenlario.iam2.container;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectMsg;
import org.fenlario.iam2.entity.IAM2ProjectInventory;

public class IAM2ContainerManagerImpl$AjcClosure7 extends AroundClosure {
    public IAM2ContainerManagerImpl$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The args parameter is ignored. The five captured values are cast back by position, so
        // state must hold the manager, message, inventory, completion and join point in exactly
        // these slots.
        IAM2ContainerManagerImpl.beforeUpdate_aroundBody6((IAM2ContainerManagerImpl)state[0],(APIUpdateIAM2ProjectMsg)state[1],(IAM2ProjectInventory)state[2],(Completion)state[3],(JoinPoint)state[4]);
        return null;
    }
}
