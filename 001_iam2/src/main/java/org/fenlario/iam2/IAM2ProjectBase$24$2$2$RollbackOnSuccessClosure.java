/*
 * Around closure the single-call advice runs to proceed on success; it passes the stored
 * completion to rollbackOnSuccess, which continues the rollback.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$24$2$2$RollbackOnSuccessClosure extends AroundClosure {
    public IAM2ProjectBase$24$2$2$RollbackOnSuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] state2 = this.state;
        IAM2ProjectBase$24$2$2.rollbackOnSuccess((IAM2ProjectBase$24$2$2)state[0]);
        return null;
    }
}
