/*
 * Closure handed to AsyncBackupAspect's around advice by IAM2ProjectBase$22.run; running it passes
 * the task from args[0] and the chain from state slot 1 to runGuarded.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class IAM2ProjectBase$22$AjcClosure3
extends AroundClosure {
    public IAM2ProjectBase$22$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$22.runGuarded((IAM2ProjectBase$22)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
