/*
 * Lets the around advice in login reach login_aroundBody0, replaying the backend, login context,
 * completion and join point that login stored.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.identity.login.LoginContext;

public class IAM2PlatformLoginBackend$AjcClosure1 extends AroundClosure{

    public IAM2PlatformLoginBackend$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        // The slots follow the order in which login fills the array.
        IAM2PlatformLoginBackend.login_aroundBody0((IAM2PlatformLoginBackend)state[0], (LoginContext)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
