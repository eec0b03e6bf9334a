/*
 * Defers the organization quota update handler and replays its captured target, message and join
 * point when run is called.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIUpdateOrganizationQuotaMsg;

public class IAM2OrganizationBase$AjcClosure7 extends AroundClosure{

    public IAM2OrganizationBase$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        // The args parameter is not read, and only the stored state is used.
        IAM2OrganizationBase.handle_aroundBody6((IAM2OrganizationBase)state[0], (APIUpdateOrganizationQuotaMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
