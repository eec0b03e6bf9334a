/*
 * Outer step of the failure path: once AsyncBackupAspect advice proceeds, it calls
 * fail_aroundBody6 with the error code at state index 1, which fail put there.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ManagerImpl$16$1$AjcClosure7 extends AroundClosure {
    public IAM2ManagerImpl$16$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ManagerImpl$16$1 completion = (IAM2ManagerImpl$16$1) args[0];
        IAM2ManagerImpl$16$1.fail_aroundBody6(completion, (ErrorCode) state[1]);
        return null;
    }
}
