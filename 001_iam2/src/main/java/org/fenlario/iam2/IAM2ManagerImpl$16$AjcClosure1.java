/*
 * Lets AsyncSafeAspect advice resume one extension call by unpacking the captured values and
 * calling lambda$0_aroundBody0.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.iam2.entity.IAM2ProjectInventory;

public class IAM2ManagerImpl$16$AjcClosure1 extends AroundClosure {
    public IAM2ManagerImpl$16$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ManagerImpl$16 flow = (IAM2ManagerImpl$16) state[0];
        // The order is fixed by the array in lambda$0: flow, inventory, extension, loop
        // completion, join point. Both sides must change together.
        IAM2ManagerImpl$16.lambda$0_aroundBody0(flow, (IAM2ProjectInventory) state[1], (IAM2ProjectExtensionPoint) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
