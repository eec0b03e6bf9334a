/*
 * Closure given to AsyncBackupAspect's around advice in IAM2ProjectBase$22$1.success; running it
 * calls successGuarded, which adds the single-call layer around the body.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$22$1$AjcClosure3
extends AroundClosure {
    public IAM2ProjectBase$22$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$22$1.successGuarded((IAM2ProjectBase$22$1)args[0]);
        return null;
    }
}
