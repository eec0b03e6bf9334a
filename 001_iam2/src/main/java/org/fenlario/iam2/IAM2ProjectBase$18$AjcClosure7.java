/*
 * Closure for the single-call-guarded failure layer of IAM2ProjectBase$18: the completion comes
 * from the run arguments, and the error code comes from the captured state's second slot.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$18$AjcClosure7 extends AroundClosure
{
    public IAM2ProjectBase$18$AjcClosure7(Object[] os)
    {
        super(os);
    }

    public Object run(Object[] os)
    {
        Object[] state = super.state;
        IAM2ProjectBase$18.fail_aroundBody6((IAM2ProjectBase$18) os[0], (ErrorCode) state[1]);
        return null;
    }
}
