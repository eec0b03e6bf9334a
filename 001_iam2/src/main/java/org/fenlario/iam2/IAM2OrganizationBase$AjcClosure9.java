/*
 * Defers the quota-usage query handler of the organization base until around advice runs it from
 * the stored state array.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIGetOrganizationQuotaUsageMsg;

public class IAM2OrganizationBase$AjcClosure9 extends AroundClosure{

    public IAM2OrganizationBase$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        // The handler is void, so the closure returns null.
        IAM2OrganizationBase.handle_aroundBody8((IAM2OrganizationBase)state[0], (APIGetOrganizationQuotaUsageMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
