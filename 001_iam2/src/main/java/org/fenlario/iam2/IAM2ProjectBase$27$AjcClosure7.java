/*
 * Closure for the async-backup around advice in IAM2ProjectBase$27.fail; it passes the error code
 * from captured state index 1 to fail_aroundBody6.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$27$AjcClosure7
extends AroundClosure {
    public IAM2ProjectBase$27$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$27.fail_aroundBody6((IAM2ProjectBase$27) args[0], (ErrorCode) state[1]);
        return null;
    }
}
