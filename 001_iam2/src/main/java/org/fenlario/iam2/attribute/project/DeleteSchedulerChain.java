/*
 * Holds the delete steps in order: delete jobs, delete triggers, then mark the project Enabled. It
 * carries the prebuilt message lists and the shared error list passed in by the operator's
 * delete().
 */
package org.fenlario.iam2.attribute.project;

import java.util.List;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;

class DeleteSchedulerChain extends ShareFlow {
    final LoginExpiredSchedulerJobOperator operator;
    /**
     * Raw lists: each flow casts every item to the expected message type, so the lists must hold
     * only matching messages.
     */
    private final List jobMsgs;
    private final List deleteSchedulerTriggerMsgs;
    private final Completion completion;
    /**
     * The same list the operator created. The error handler appends the failing code to it.
     */
    private final List errors;

    DeleteSchedulerChain(LoginExpiredSchedulerJobOperator loginExpiredSchedulerJobOperator, List jobMsgs, List deleteSchedulerTriggerMsgs, Completion completion, List errors) {
        this.operator = loginExpiredSchedulerJobOperator;
        this.jobMsgs = jobMsgs;
        this.deleteSchedulerTriggerMsgs = deleteSchedulerTriggerMsgs;
        this.completion = completion;
        this.errors = errors;
    }

    @Override
    public void setup() {
        // Jobs go first and triggers second. The project state changes only if both batches
        // finished with no recorded error.
        flow(new DeleteJobFlow(this, jobMsgs));
        flow(new DeleteTriggerFlow(this, deleteSchedulerTriggerMsgs));
        flow(new UpdateProjectStateFlow(this));
        done(new DeleteChainDoneHandler(this, null, new AsyncBackup[0], completion));
        error(new DeleteChainErrorHandler(this, null, new AsyncBackup[0], errors,completion));


    }
}
