/*
 * Ends a while-loop by moving the workflow on: an empty error list sends the flow trigger to its
 * next step, and anything else fails the flow.
 */
package org.fenlario.iam2;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class IAM2VirtualIDBase$4$2 extends WhileDoneCompletion {
    final IAM2VirtualIDBase$4 handler;
    private final FlowTrigger trigger;

    IAM2VirtualIDBase$4$2(final IAM2VirtualIDBase$4 handler, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger) {
        super(backup, backups);
        this.handler = handler;
        this.trigger = trigger;
    }

    public void done(final ErrorCodeList errEc) {
        // Success depends only on the cause list being empty; one or more causes fail the flow.
        if (errEc.getCauses().isEmpty()) {
            this.trigger.next();
        }
        else {
            // Only the single cause returned by getCause is passed on, not the whole list.
            this.trigger.fail(errEc.getCause());
        }
    }
}
