/*
 * Around-advice closure for handling AddAttributesToIAM2OrganizationMsg: run reads the
 * organization, the message and the join point from state slots 0 to 2, calls the static handler
 * body, and returns null because that body is void.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.message.AddAttributesToIAM2OrganizationMsg;

public class IAM2OrganizationBase$AjcClosure1 extends AroundClosure {
    public IAM2OrganizationBase$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        IAM2OrganizationBase.handle_aroundBody0((IAM2OrganizationBase) state[0],
                (AddAttributesToIAM2OrganizationMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
