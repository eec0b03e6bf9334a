/*
 * Defers the delete-organization API handler until around advice calls run, which replays the
 * arguments captured in the constructor.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIDeleteIAM2OrganizationMsg;

public class IAM2OrganizationBase$AjcClosure33 extends AroundClosure{

    public IAM2OrganizationBase$AjcClosure33(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        // The index order here must match the array passed to the constructor.
        IAM2OrganizationBase.handle_aroundBody32((IAM2OrganizationBase)state[0], (APIDeleteIAM2OrganizationMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
