/*
 * Closure that the single-call around advice proceeds into on failure; it calls failBody with the
 * completion from args[0] and the ErrorCode held in captured state slot 1.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$22$1$AjcClosure5
extends AroundClosure {
    public IAM2ProjectBase$22$1$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$22$1.failBody((IAM2ProjectBase$22$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
