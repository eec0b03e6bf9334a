/*
 * Closure for the log-safe layer of IAM2ProjectBase$17.run: the task comes from the run arguments,
 * and the SyncTaskChain comes from the captured state's second slot.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class IAM2ProjectBase$17$AjcClosure3 extends AroundClosure
{
    public IAM2ProjectBase$17$AjcClosure3(Object[] os)
    {
        super(os);
    }

    public Object run(Object[] os)
    {
        Object[] state = super.state;
        IAM2ProjectBase$17.run_aroundBody2((IAM2ProjectBase$17) os[0], (SyncTaskChain) state[1]);
        return null;
    }
}
