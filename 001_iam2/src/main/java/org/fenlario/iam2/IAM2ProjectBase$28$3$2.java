/*
 * Completion for deleting the project's scheduler job during rollback. Whether the delete succeeds
 * or fails, rollback.rollback() continues the chain, so a failed delete does not stop the other
 * rollback steps.
 */
package org.fenlario.iam2;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ProjectBase$28$3$2 extends Completion {
    final IAM2ProjectBase$28$3 owner;

    IAM2ProjectBase$28$3$2(IAM2ProjectBase$28$3 owner, AsyncBackup arg0, AsyncBackup[] args,
                           FlowRollback rollback) {
        super(arg0, args);
        this.owner = owner;
        this.rollback = rollback;
    }

    private final FlowRollback rollback;

    @Override
    public void success() {
        rollback.rollback();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        rollback.rollback();
    }
}
