/*
 * Outer failure closure for AsyncBackupAspect's around advice; it forwards the completion from
 * args[0] and the ErrorCode from state slot 1 to failGuarded.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$23$AjcClosure7
extends AroundClosure {
    public IAM2ProjectBase$23$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$23.failGuarded((IAM2ProjectBase$23)args[0], (ErrorCode)state[1]);
        return null;
    }
}
