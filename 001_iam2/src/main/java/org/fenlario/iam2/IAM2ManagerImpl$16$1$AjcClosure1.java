/*
 * Innermost step of the extension completion's success path: once CompletionSingleCallAspect
 * advice proceeds, it calls success_aroundBody0, which marks the loop step done.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ManagerImpl$16$1$AjcClosure1 extends AroundClosure {
    public IAM2ManagerImpl$16$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ManagerImpl$16$1 completion = (IAM2ManagerImpl$16$1) args[0];
        IAM2ManagerImpl$16$1.success_aroundBody0(completion);
        return null;
    }
}
