/*
 * AspectJ around-closure that takes the data map from slot 1 of its state array and runs
 * handle_aroundBody0 for the IAM2ProjectBase$6 in ajcArgs[0].
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$6$AjcClosure1 extends AroundClosure {
    public IAM2ProjectBase$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] ajcArgs) {
        Map data = (Map) state[1];
        IAM2ProjectBase$6.handle_aroundBody0((IAM2ProjectBase$6) ajcArgs[0], data);
        return null;
    }
}
