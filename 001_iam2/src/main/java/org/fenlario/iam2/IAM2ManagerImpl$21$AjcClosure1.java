/*
 * Around closure whose run calls IAM2ManagerImpl$21.success_aroundBody0, taking the completion
 * from run's args[0] and the info list from slot 1 of its saved state.
 */
package org.fenlario.iam2;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ManagerImpl$21$AjcClosure1 extends AroundClosure {
    public IAM2ManagerImpl$21$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] args1 = this.state;
        IAM2ManagerImpl$21.success_aroundBody0((IAM2ManagerImpl$21) args[0],(List) args1[1]);
        return null;
    }
}
