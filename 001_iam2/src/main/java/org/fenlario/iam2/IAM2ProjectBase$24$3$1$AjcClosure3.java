/*
 * Around closure that, when the advice proceeds, calls IAM2ProjectBase$24$3$1.success_aroundBody2
 * with the completion held in its first state slot.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$24$3$1$AjcClosure3 extends AroundClosure {
    public IAM2ProjectBase$24$3$1$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] state2 = this.state;
        IAM2ProjectBase$24$3$1.success_aroundBody2((IAM2ProjectBase$24$3$1)state[0]);
        return null;
    }
}
