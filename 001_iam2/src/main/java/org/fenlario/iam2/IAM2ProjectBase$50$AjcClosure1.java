/*
 * AspectJ around-closure that, when an advice proceeds, runs done_aroundBody0 for the
 * IAM2ProjectBase$50 in ajcArgs[0].
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$50$AjcClosure1 extends AroundClosure {
    public IAM2ProjectBase$50$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] ajcArgs) {
        IAM2ProjectBase$50.done_aroundBody0((IAM2ProjectBase$50) ajcArgs[0]);
        return null;
    }
}
