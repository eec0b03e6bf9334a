/*
 * Around-advice closure that forwards to IAM2ProjectBase$19.success_aroundBody0, taking the target
 * from the run argument array and ignoring its captured state.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$19$AjcClosure1 extends AroundClosure
{
    public IAM2ProjectBase$19$AjcClosure1(Object[] os)
    {
        super(os);
    }

    public Object run(Object[] os)
    {
        Object[] state = super.state;
        IAM2ProjectBase$19.success_aroundBody0((IAM2ProjectBase$19) os[0]);
        return null;
    }
}
