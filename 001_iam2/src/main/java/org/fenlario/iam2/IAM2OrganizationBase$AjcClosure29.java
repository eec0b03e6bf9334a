/*
 * Defers the API variant of the organization's remove-attributes handler until around advice calls
 * run.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIRemoveAttributesFromIAM2OrganizationMsg;

public class IAM2OrganizationBase$AjcClosure29 extends AroundClosure{

    public IAM2OrganizationBase$AjcClosure29(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The run argument is ignored, and all inputs come from the array given to the
        // constructor.
        Object[] state = ((Object[])this.state);
        IAM2OrganizationBase.handle_aroundBody28((IAM2OrganizationBase)state[0], (APIRemoveAttributesFromIAM2OrganizationMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
