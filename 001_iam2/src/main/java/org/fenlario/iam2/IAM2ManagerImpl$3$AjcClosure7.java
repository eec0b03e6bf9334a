/*
 * Around closure handed to AsyncBackupAspect by IAM2ManagerImpl$3.fail; proceeding calls
 * fail_aroundBody6 with the completion from args[0] and the ErrorCode from state slot 1.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ManagerImpl$3$AjcClosure7 extends AroundClosure {
    public IAM2ManagerImpl$3$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] args1 = this.state;
        IAM2ManagerImpl$3.fail_aroundBody6((IAM2ManagerImpl$3) args[0],(ErrorCode) args1[1]);
        return null;
    }
}
