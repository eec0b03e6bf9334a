/*
 * AspectJ around-closure that, when an advice proceeds, runs success_aroundBody2 for the
 * IAM2ProjectBase$51 in ajcArgs[0].
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$51$AjcClosure3 extends AroundClosure {
    public IAM2ProjectBase$51$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] ajcArgs) {
        IAM2ProjectBase$51.success_aroundBody2((IAM2ProjectBase$51) ajcArgs[0]);
        return null;
    }
}
