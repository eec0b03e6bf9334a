/*
 * Closure for IAM2ProjectBase.access$1 taking an AddResourceToIAM2ProjectMsg and a
 * ReturnValueCompletion. run casts four state slots (target, message, completion, join point) in
 * order and calls the body; its own null return carries no result.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.iam2.message.AddResourceToIAM2ProjectMsg;

public class IAM2ProjectBase$AjcClosure75 extends AroundClosure {
    public IAM2ProjectBase$AjcClosure75(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase.access$1_aroundBody74((IAM2ProjectBase)state[0], (AddResourceToIAM2ProjectMsg)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
