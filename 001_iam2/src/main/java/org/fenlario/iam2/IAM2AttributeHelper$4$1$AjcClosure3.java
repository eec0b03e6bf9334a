/*
 * Outer closure of the project-admin completion's done chain: run passes the completion into the
 * layer that wraps the trigger call in single-call advice.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2AttributeHelper$4$1$AjcClosure3 extends AroundClosure
{
    public IAM2AttributeHelper$4$1$AjcClosure3(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        IAM2AttributeHelper$4$1.done_aroundBody2((IAM2AttributeHelper$4$1)array[0]);
        return null;
    }
}
