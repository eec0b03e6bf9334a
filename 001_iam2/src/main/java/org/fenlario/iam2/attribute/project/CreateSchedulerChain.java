/*
 * Holds the three create steps in order (trigger, job, link) and the uuids that the first two
 * steps record for the later ones.
 */
package org.fenlario.iam2.attribute.project;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;

class CreateSchedulerChain extends ShareFlow {
    final LoginExpiredSchedulerJobOperator operator;
    /**
     * Set by the reply callbacks and null until the matching create succeeds. AddJobToTriggerFlow
     * and the rollbacks read both.
     */
    String schedulerTriggerUuid = null;
    String schedulerJobUuid = null;
    private final Completion completion;

    CreateSchedulerChain(LoginExpiredSchedulerJobOperator loginExpiredSchedulerJobOperator, Completion completion) {
        this.operator = loginExpiredSchedulerJobOperator;
        this.completion = completion;
    }

    @Override
    public void setup() {
        // The order is required: the link step needs both uuids stored by the two flows before it.
        flow(new CreateTriggerFlow(this));
        flow(new CreateJobFlow(this));
        flow(new AddJobToTriggerFlow(this));
        done(new CreateChainDoneHandler(this,null, new AsyncBackup[0],completion));
        error(new CreateChainErrorHandler(this,null,new AsyncBackup[0],completion));
    }
}
