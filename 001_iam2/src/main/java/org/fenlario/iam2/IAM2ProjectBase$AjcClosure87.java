/*
 * Closure for IAM2ProjectBase.lambda$3. run casts state into target,
 * APIAddResourceToIAM2ProjectMsg, a raw List, a String, a WhileCompletion and the JoinPoint, then
 * calls the body; the List's element type is not checked here.
 */
package org.fenlario.iam2;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.iam2.api.APIAddResourceToIAM2ProjectMsg;

public class IAM2ProjectBase$AjcClosure87 extends AroundClosure {
    public IAM2ProjectBase$AjcClosure87(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase.lambda$3_aroundBody86((IAM2ProjectBase)state[0], (APIAddResourceToIAM2ProjectMsg)state[1], (List)state[2], (String)state[3], (WhileCompletion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
