/*
 * Innermost closure of IAM2ProjectBase$22.run. LogSafeAspect's around advice proceeds into it, and
 * it calls runBody with the task from args[0] and the SyncTaskChain from captured state slot 1.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class IAM2ProjectBase$22$AjcClosure1
extends AroundClosure {
    public IAM2ProjectBase$22$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$22.runBody((IAM2ProjectBase$22)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
