/*
 * Completion that forwards its outcome straight to a workflow trigger: success moves the flow to
 * its next step and fail stops it with the given error code, with no advice around either call.
 */
package org.fenlario.iam2;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ProjectBase$15$1 extends Completion {
    public void success() {
        trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
    // Inner class fields
    final IAM2ProjectBase$15 outer;
    private final FlowTrigger trigger;

    IAM2ProjectBase$15$1(final IAM2ProjectBase$15 outer, AsyncBackup asyncBackup, AsyncBackup[] backups, final FlowTrigger trigger)
    {
        super(asyncBackup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }

}
