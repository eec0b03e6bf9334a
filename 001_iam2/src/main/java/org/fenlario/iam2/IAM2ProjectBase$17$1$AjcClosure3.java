/*
 * Around-advice closure whose run calls the single-call-guarded success layer of
 * IAM2ProjectBase$17$1, taking the completion from the argument array.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$17$1$AjcClosure3 extends AroundClosure
{
    public IAM2ProjectBase$17$1$AjcClosure3(Object[] os)
    {
        super(os);
    }

    public Object run(Object[] os)
    {
        Object[] state = super.state;
        IAM2ProjectBase$17$1.success_aroundBody2((IAM2ProjectBase$17$1) os[0]);
        return null;
    }
}
