/*
 * Around-advice closure for the success path. On proceed it calls success_aroundBody2 with the
 * completion in args[0] and the inventory kept in state slot 1, then returns null.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.entity.IAM2OrganizationInventory;

public class IAM2ManagerImpl$1$AjcClosure3 extends AroundClosure {
    public IAM2ManagerImpl$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        IAM2ManagerImpl$1.success_aroundBody2((IAM2ManagerImpl$1) args[0], (IAM2OrganizationInventory) state[1]);
        return null;
    }
}
