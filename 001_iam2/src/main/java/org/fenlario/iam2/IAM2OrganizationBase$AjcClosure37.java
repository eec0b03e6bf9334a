/*
 * Defers the organization state-change handler. run casts the stored array back to typed arguments
 * and calls the body.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIChangeIAM2OrganizationStateMsg;

public class IAM2OrganizationBase$AjcClosure37 extends AroundClosure{

    public IAM2OrganizationBase$AjcClosure37(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        IAM2OrganizationBase.handle_aroundBody36((IAM2OrganizationBase)state[0], (APIChangeIAM2OrganizationStateMsg)state[1], (JoinPoint)state[2]);
        // Null, since the handler body returns nothing.
        return null;
    }
}
