/*
 * Innermost step of the failure path: once CompletionSingleCallAspect advice proceeds, it calls
 * fail_aroundBody4 with the error code held at state index 1.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ManagerImpl$16$1$AjcClosure5 extends AroundClosure {
    public IAM2ManagerImpl$16$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ManagerImpl$16$1 completion = (IAM2ManagerImpl$16$1) args[0];
        IAM2ManagerImpl$16$1.fail_aroundBody4(completion, (ErrorCode) state[1]);
        return null;
    }
}
