/*
 * Runs as the around closure for AsyncBackupAspect; it passes the task and the captured chain to
 * run_aroundBody2, which adds the logging layer.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class IAM2ProjectBase$3$AjcClosure3 extends AroundClosure {
    public IAM2ProjectBase$3$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        IAM2ProjectBase$3.run_aroundBody2((org.fenlario.iam2.IAM2ProjectBase$3) args[0], (org.fenlario.core.thread.SyncTaskChain)state[1]);
        return null;
    }
}
