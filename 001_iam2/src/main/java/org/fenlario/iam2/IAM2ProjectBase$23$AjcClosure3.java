/*
 * Closure given to AsyncBackupAspect's around advice in IAM2ProjectBase$23.success; running it
 * calls successGuarded with args[0].
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$23$AjcClosure3
extends AroundClosure {
    public IAM2ProjectBase$23$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$23.successGuarded((IAM2ProjectBase$23)args[0]);
        return null;
    }
}
