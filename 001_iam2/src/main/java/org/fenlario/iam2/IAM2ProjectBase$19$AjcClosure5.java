/*
 * Around-advice closure that forwards to IAM2ProjectBase$19.fail_aroundBody4, with the target from
 * the run arguments and the error code from the captured state's second slot.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$19$AjcClosure5 extends AroundClosure
{
    public IAM2ProjectBase$19$AjcClosure5(Object[] os)
    {
        super(os);
    }

    public Object run(Object[] os)
    {
        Object[] state = super.state;
        IAM2ProjectBase$19.fail_aroundBody4((IAM2ProjectBase$19) os[0], (ErrorCode) state[1]);
        return null;
    }
}
