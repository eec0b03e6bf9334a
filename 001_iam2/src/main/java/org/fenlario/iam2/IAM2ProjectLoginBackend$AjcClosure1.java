/*
 * AspectJ closure that lets AsyncSafeAspect's around advice run the body of
 * IAM2ProjectLoginBackend.login. run casts four state slots (backend, LoginContext,
 * ReturnValueCompletion, JoinPoint) in the order login stores them.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.identity.login.LoginContext;

public class IAM2ProjectLoginBackend$AjcClosure1 extends AroundClosure {
    public IAM2ProjectLoginBackend$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectLoginBackend.login_aroundBody0((IAM2ProjectLoginBackend)state[0], (LoginContext)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
