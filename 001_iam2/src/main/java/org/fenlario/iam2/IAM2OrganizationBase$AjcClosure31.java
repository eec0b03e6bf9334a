/*
 * Defers the add-attributes organization handler. run unpacks the stored target, message and join
 * point and calls the body.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIAddAttributesToIAM2OrganizationMsg;

public class IAM2OrganizationBase$AjcClosure31 extends AroundClosure{

    public IAM2OrganizationBase$AjcClosure31(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        // The body returns nothing, so run yields null.
        IAM2OrganizationBase.handle_aroundBody30((IAM2OrganizationBase)state[0], (APIAddAttributesToIAM2OrganizationMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
