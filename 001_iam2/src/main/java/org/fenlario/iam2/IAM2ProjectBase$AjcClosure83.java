/*
 * Closure for IAM2ProjectBase.access$8 with a three-slot state: target, Completion, JoinPoint. run
 * casts each slot and calls the body, always returning null.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class IAM2ProjectBase$AjcClosure83 extends AroundClosure {
    public IAM2ProjectBase$AjcClosure83(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase.access$8_aroundBody82((IAM2ProjectBase)state[0], (Completion)state[1], (JoinPoint)state[2]);
        return null;
    }
}
