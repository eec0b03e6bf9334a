/*
 * Around-advice closure for the IAM2ProjectBase handler of
 * APIDetachIAM2ProjectFromIAM2OrganizationMsg. run casts the stored target, message and join point
 * in slot order and calls the body; it always returns null.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIDetachIAM2ProjectFromIAM2OrganizationMsg;

public class IAM2ProjectBase$AjcClosure73 extends AroundClosure {
    public IAM2ProjectBase$AjcClosure73(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase.handle_aroundBody72((IAM2ProjectBase)state[0], (APIDetachIAM2ProjectFromIAM2OrganizationMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
