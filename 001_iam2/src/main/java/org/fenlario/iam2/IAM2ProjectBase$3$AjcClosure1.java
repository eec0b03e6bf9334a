/*
 * Runs as the around closure for LogSafeAspect; it passes the task from the advice arguments and
 * the chain from its captured state to run_aroundBody0.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class IAM2ProjectBase$3$AjcClosure1 extends AroundClosure {
    public IAM2ProjectBase$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        IAM2ProjectBase$3.run_aroundBody0((org.fenlario.iam2.IAM2ProjectBase$3) args[0], (org.fenlario.core.thread.SyncTaskChain)state[1]);
        return null;
    }
}
