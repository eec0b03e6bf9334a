/*
 * Completion for creating the scheduler job that cancels login expiry: success moves the flow to
 * its next step, and failure fails the flow with the returned error code.
 */
package org.fenlario.iam2;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ProjectBase$28$3$1 extends Completion {
    final IAM2ProjectBase$28$3 owner;

    /**
     * The trigger also serves as the superclass backup argument.
     */
    IAM2ProjectBase$28$3$1(IAM2ProjectBase$28$3 owner, AsyncBackup arg0, AsyncBackup[] args, FlowTrigger trigger) {
        super(arg0, args);
        this.owner = owner;
        this.trigger = trigger;
    }

    private final FlowTrigger trigger;

    @Override
    public void success() {
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
