/*
 * Closure for the async-backup around advice in IAM2ProjectBase$27.success; its run calls
 * success_aroundBody2, which enters the single-call guard.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$27$AjcClosure3
extends AroundClosure {
    public IAM2ProjectBase$27$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$27.success_aroundBody2((IAM2ProjectBase$27) args[0]);
        return null;
    }
}
