/*
 * Around closure handed to AsyncBackupAspect by IAM2ManagerImpl$21.success; proceeding calls
 * success_aroundBody2 with the completion from args[0] and the list from state slot 1.
 */
package org.fenlario.iam2;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ManagerImpl$21$AjcClosure3 extends AroundClosure {
    public IAM2ManagerImpl$21$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] args1 = this.state;
        IAM2ManagerImpl$21.success_aroundBody2((IAM2ManagerImpl$21) args[0],(List) args1[1]);
        return null;
    }
}
