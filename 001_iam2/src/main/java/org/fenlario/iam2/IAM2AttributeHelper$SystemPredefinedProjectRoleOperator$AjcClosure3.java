/*
 * Wraps the project role operator's remove body for around advice. run unpacks the operator, the
 * completion and the join point from state slots 0 to 2, in that order, and calls
 * remove_aroundBody2.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;

public class IAM2AttributeHelper$SystemPredefinedProjectRoleOperator$AjcClosure3 extends AroundClosure {

    public IAM2AttributeHelper$SystemPredefinedProjectRoleOperator$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        IAM2AttributeHelper.SystemPredefinedProjectRoleOperator.remove_aroundBody2((IAM2AttributeHelper.SystemPredefinedProjectRoleOperator)state[0], (NoErrorCompletion)state[1], (JoinPoint)state[2]);
        return null;
    }
}
