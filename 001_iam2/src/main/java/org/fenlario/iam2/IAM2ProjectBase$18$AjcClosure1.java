/*
 * Around-advice closure whose run performs the innermost success step of IAM2ProjectBase$18,
 * taking the completion from the argument array.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$18$AjcClosure1 extends AroundClosure
{
    public IAM2ProjectBase$18$AjcClosure1(Object[] os)
    {
        super(os);
    }

    public Object run(Object[] os)
    {
        Object[] state = super.state;
        IAM2ProjectBase$18.success_aroundBody0((IAM2ProjectBase$18) os[0]);
        return null;
    }
}
