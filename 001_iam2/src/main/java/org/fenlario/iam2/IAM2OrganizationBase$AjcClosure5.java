/*
 * Defers the internal delete-organization handler. When around advice calls run, it unpacks the
 * target, message and join point and calls the body.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.message.DeleteIAM2OrganizationMsg;

public class IAM2OrganizationBase$AjcClosure5 extends AroundClosure{

    public IAM2OrganizationBase$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        // A wrong slot order shows up here as a ClassCastException.
        IAM2OrganizationBase.handle_aroundBody4((IAM2OrganizationBase)state[0], (DeleteIAM2OrganizationMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
