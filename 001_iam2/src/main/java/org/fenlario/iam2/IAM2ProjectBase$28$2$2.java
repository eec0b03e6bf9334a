/*
 * Completion used during flow rollback that calls rollback.rollback() on both success and failure,
 * so one failed undo step does not stop the rest of the rollback.
 */
package org.fenlario.iam2;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ProjectBase$28$2$2 extends Completion {
    final IAM2ProjectBase$28$2 owner;

    IAM2ProjectBase$28$2$2(IAM2ProjectBase$28$2 owner, AsyncBackup arg0, AsyncBackup[] args, FlowRollback rollback) {
        super(arg0, args);
        this.owner = owner;
        this.rollback = rollback;
    }

    private final FlowRollback rollback;

    @Override
    public void success() {
        rollback.rollback();
    }

    /**
     * The error code is dropped; reaching this callback is enough to continue the rollback.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        rollback.rollback();
    }
}
