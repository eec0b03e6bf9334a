/*
 * Closure for AsyncBackupAspect's around advice on failure. run passes the completion from args[0]
 * and the error code from state[1] to fail_aroundBody6.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2OrganizationBase$4$AjcClosure7 extends AroundClosure {
    public IAM2OrganizationBase$4$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        IAM2OrganizationBase$4.fail_aroundBody6((IAM2OrganizationBase$4) args[0], (ErrorCode) state[1]);
        return null;
    }
}
