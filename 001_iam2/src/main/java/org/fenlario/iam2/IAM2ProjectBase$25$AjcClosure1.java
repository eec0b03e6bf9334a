/*
 * Closure whose run calls IAM2ProjectBase$25.run_aroundBody0 with the task from the run arguments
 * and the chain from captured state index 1, which starts the login-expired update.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class IAM2ProjectBase$25$AjcClosure1
extends AroundClosure {
    public IAM2ProjectBase$25$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$25.run_aroundBody0((IAM2ProjectBase$25) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
