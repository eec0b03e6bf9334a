/*
 * Around-advice closure for the failure path. It proceeds into fail_aroundBody4 with the
 * completion in args[0] and the ErrorCode kept in state slot 1.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ManagerImpl$1$AjcClosure5 extends AroundClosure {
    public IAM2ManagerImpl$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        IAM2ManagerImpl$1.fail_aroundBody4((IAM2ManagerImpl$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
