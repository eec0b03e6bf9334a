/*
 * Defers the organization handler for adding virtual IDs. When around advice calls run, the
 * captured state is unpacked and passed to the static body.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIAddIAM2VirtualIDsToOrganizationMsg;

public class IAM2OrganizationBase$AjcClosure27 extends AroundClosure{

    public IAM2OrganizationBase$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        IAM2OrganizationBase.handle_aroundBody26((IAM2OrganizationBase)state[0], (APIAddIAM2VirtualIDsToOrganizationMsg)state[1], (JoinPoint)state[2]);
        // The body is void, so run returns null.
        return null;
    }
}
