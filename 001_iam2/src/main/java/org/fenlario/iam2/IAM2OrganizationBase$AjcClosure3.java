/*
 * Defers the internal remove-attributes handler of the organization base until around advice calls
 * run, which replays the captured arguments.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.message.RemoveAttributesFromIAM2OrganizationMsg;

public class IAM2OrganizationBase$AjcClosure3 extends AroundClosure{

    public IAM2OrganizationBase$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        // The casts throw ClassCastException unless the array holds the target, message and join
        // point in that order.
        IAM2OrganizationBase.handle_aroundBody2((IAM2OrganizationBase)state[0], (RemoveAttributesFromIAM2OrganizationMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
