/*
 * Outer step of the success path: once AsyncBackupAspect advice proceeds, it calls
 * success_aroundBody2, which wraps the real body in CompletionSingleCallAspect advice.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ManagerImpl$16$1$AjcClosure3 extends AroundClosure {
    public IAM2ManagerImpl$16$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ManagerImpl$16$1 completion = (IAM2ManagerImpl$16$1) args[0];
        IAM2ManagerImpl$16$1.success_aroundBody2(completion);
        return null;
    }
}
