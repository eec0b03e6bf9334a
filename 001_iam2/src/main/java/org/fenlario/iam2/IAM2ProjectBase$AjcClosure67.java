/*
 * Around-advice closure for the IAM2ProjectBase handler of APIDeleteIAM2ProjectMsg. Its state
 * array must hold target, message and join point in that order, or the casts in run fail.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIDeleteIAM2ProjectMsg;

public class IAM2ProjectBase$AjcClosure67 extends AroundClosure {
    public IAM2ProjectBase$AjcClosure67(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase.handle_aroundBody66((IAM2ProjectBase)state[0], (APIDeleteIAM2ProjectMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
