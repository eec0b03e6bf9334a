/*
 * Wraps the organization attribute operator's remove body so around advice can run it later. The
 * state array must hold the operator, the completion and the join point in slots 0 to 2, or the
 * casts in run fail. run replays the body and returns null.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;

public class IAM2AttributeHelper$SystemPredefinedOrganizationAttributeOperator$AjcClosure3 extends AroundClosure {

    public IAM2AttributeHelper$SystemPredefinedOrganizationAttributeOperator$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        IAM2AttributeHelper.SystemPredefinedOrganizationAttributeOperator.remove_aroundBody2((IAM2AttributeHelper.SystemPredefinedOrganizationAttributeOperator)state[0], (NoErrorCompletion)state[1], (JoinPoint)state[2]);
        return null;
    }
}
