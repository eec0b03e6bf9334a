/*
 * Finishes a While loop for the remove-roles flow. done moves the held trigger to the next step
 * when the error list has no causes, and fails the trigger with the list's cause otherwise.
 */
package org.fenlario.iam2;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class IAM2VirtualIDBase$2$2 extends WhileDoneCompletion {
    final IAM2VirtualIDBase$2 flow;
    private final FlowTrigger trigger;

    IAM2VirtualIDBase$2$2(final IAM2VirtualIDBase$2 flow, final AsyncBackup asyncBackup, final AsyncBackup[] parentBackups, final FlowTrigger trigger) {
        super(asyncBackup, parentBackups);
        this.flow = flow;
        this.trigger = trigger;
    }

    @Override
    public void done(final ErrorCodeList errorCodeList) {
        // An empty cause list is the only path to next; any cause at all fails the flow.
        if (errorCodeList.getCauses().isEmpty()) {
            this.trigger.next();
        } else {
            this.trigger.fail(errorCodeList.getCause());
        }
    }
}
