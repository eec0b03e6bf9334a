/*
 * Closure that AsyncBackupAspect's around advice runs to reach IAM2ProjectBase$21.doneBody, taking
 * the completion from args[0] and the ErrorCodeList from captured state slot 1.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class IAM2ProjectBase$21$AjcClosure1
extends AroundClosure {
    public IAM2ProjectBase$21$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$21.doneBody((IAM2ProjectBase$21)args[0], (ErrorCodeList)state[1]);
        return null;
    }
}
