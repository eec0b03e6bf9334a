/*
 * Around-advice closure for the IAM2ProjectBase handler of
 * APIAttachIAM2ProjectToIAM2OrganizationMsg. run casts the stored target, message and join point
 * in slot order, then calls the body; it ignores run's own args.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIAttachIAM2ProjectToIAM2OrganizationMsg;

public class IAM2ProjectBase$AjcClosure71 extends AroundClosure {
    public IAM2ProjectBase$AjcClosure71(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase.handle_aroundBody70((IAM2ProjectBase)state[0], (APIAttachIAM2ProjectToIAM2OrganizationMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
