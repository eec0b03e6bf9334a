/*
 * Runs as the around closure for a failed removal completion: it passes the completion from the
 * advice arguments and the error code captured at construction to fail_aroundBody6.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$3$1$AjcClosure7 extends AroundClosure {
    public IAM2ProjectBase$3$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        IAM2ProjectBase$3$1.fail_aroundBody6((org.fenlario.iam2.IAM2ProjectBase$3$1) args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
        return null;
    }
}
