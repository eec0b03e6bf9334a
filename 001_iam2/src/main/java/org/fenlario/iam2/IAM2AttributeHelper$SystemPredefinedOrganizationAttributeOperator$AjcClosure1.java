/*
 * Around closure for SystemPredefinedOrganizationAttributeOperator.add; when the advice proceeds,
 * it runs add_aroundBody0.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;

public
class IAM2AttributeHelper$SystemPredefinedOrganizationAttributeOperator$AjcClosure1 extends AroundClosure {
    public
    IAM2AttributeHelper$SystemPredefinedOrganizationAttributeOperator$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Takes the operator from state slot 0, the NoErrorCompletion from slot 1 and the join
        // point from slot 2; the proceed arguments are not read.
        IAM2AttributeHelper.SystemPredefinedOrganizationAttributeOperator.add_aroundBody0((IAM2AttributeHelper.SystemPredefinedOrganizationAttributeOperator)state[0], (NoErrorCompletion)state[1],(JoinPoint)state[2]);
        return null;
    }
}
