/*
 * Closure for IAM2ProjectBase.lambda$5 with a five-slot state: target, a raw List, a String, a
 * WhileCompletion and the JoinPoint. run casts them by position and calls the body.
 */
package org.fenlario.iam2;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class IAM2ProjectBase$AjcClosure89 extends AroundClosure {
    public IAM2ProjectBase$AjcClosure89(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase.lambda$5_aroundBody88((IAM2ProjectBase)state[0], (List)state[1], (String)state[2], (WhileCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
