/*
 * Around closure whose run calls IAM2ManagerImpl$21.fail_aroundBody4, the real failure body, with
 * the completion from args[0] and the ErrorCode from state slot 1.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ManagerImpl$21$AjcClosure5 extends AroundClosure {
    public IAM2ManagerImpl$21$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] args1 = this.state;
        IAM2ManagerImpl$21.fail_aroundBody4((IAM2ManagerImpl$21) args[0],(ErrorCode) args1[1]);
        return null;
    }
}
