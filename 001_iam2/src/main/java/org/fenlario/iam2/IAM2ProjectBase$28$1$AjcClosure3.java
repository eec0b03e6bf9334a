/*
 * Closure whose run calls IAM2ProjectBase$28$1.success_aroundBody2 with the object at args index 0
 * and returns null.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$28$1$AjcClosure3
extends AroundClosure {
    public IAM2ProjectBase$28$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$28$1.success_aroundBody2((IAM2ProjectBase$28$1) args[0]);
        return null;
    }
}
