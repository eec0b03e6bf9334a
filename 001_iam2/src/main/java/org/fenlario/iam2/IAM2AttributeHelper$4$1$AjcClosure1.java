/*
 * Innermost closure of the project-admin completion's done chain: run calls the body that advances
 * the flow trigger and ignores its captured state.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2AttributeHelper$4$1$AjcClosure1 extends AroundClosure
{
    public IAM2AttributeHelper$4$1$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        IAM2AttributeHelper$4$1.done_aroundBody0((IAM2AttributeHelper$4$1)array[0]);
        return null;
    }
}
