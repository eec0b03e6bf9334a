/*
 * Defers the update-organization handler. run forwards the three stored values to the static body
 * and returns null.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIUpdateIAM2OrganizationMsg;

public class IAM2OrganizationBase$AjcClosure35 extends AroundClosure{

    public IAM2OrganizationBase$AjcClosure35(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Reads the inherited state field rather than run's own argument.
        Object[] state = ((Object[])this.state);
        IAM2OrganizationBase.handle_aroundBody34((IAM2OrganizationBase)state[0], (APIUpdateIAM2OrganizationMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
