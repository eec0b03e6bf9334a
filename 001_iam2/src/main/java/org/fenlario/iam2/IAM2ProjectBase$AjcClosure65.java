/*
 * Closure for IAM2ProjectBase.deleteProject. run casts state[1] to Completion and state[2] to
 * JoinPoint, then invokes the body on the IAM2ProjectBase in state[0]; the args parameter is not
 * read.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class IAM2ProjectBase$AjcClosure65 extends AroundClosure {
    public IAM2ProjectBase$AjcClosure65(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase.deleteProject_aroundBody64((IAM2ProjectBase)state[0], (Completion)state[1], (JoinPoint)state[2]);
        return null;
    }
}
