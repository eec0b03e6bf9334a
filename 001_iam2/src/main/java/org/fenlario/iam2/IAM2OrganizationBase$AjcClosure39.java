/*
 * Defers a lambda body of the organization base that takes the virtual-ID-number API message and a
 * ReturnValueCompletion, so it stores four values instead of three.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.iam2.api.APIGetIAM2OrganizationVirtualIDNumberMsg;

public class IAM2OrganizationBase$AjcClosure39 extends AroundClosure{

    public IAM2OrganizationBase$AjcClosure39(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        // The four slots are the target, message, completion and join point, in that order.
        IAM2OrganizationBase.lambda$0_aroundBody38((IAM2OrganizationBase)state[0], (APIGetIAM2OrganizationVirtualIDNumberMsg)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
