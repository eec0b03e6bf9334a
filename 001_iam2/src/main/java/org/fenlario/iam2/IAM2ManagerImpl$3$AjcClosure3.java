/*
 * Around closure handed to AsyncBackupAspect by IAM2ManagerImpl$3.success; proceeding calls
 * success_aroundBody2, which adds the single-call advice, using args[0] and state slot 1.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;

public class IAM2ManagerImpl$3$AjcClosure3 extends AroundClosure {
    public IAM2ManagerImpl$3$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] args1 = this.state;
        IAM2ManagerImpl$3.success_aroundBody2((IAM2ManagerImpl$3) args[0],(IAM2VirtualIDInventory) args1[1]);
        return null;
    }
}
