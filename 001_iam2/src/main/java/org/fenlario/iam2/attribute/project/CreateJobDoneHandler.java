/*
 * Collapses a batch's gathered errors into one result: no causes advances the flow, any cause
 * fails it.
 */
package org.fenlario.iam2.attribute.project;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class CreateJobDoneHandler extends WhileDoneCompletion {
    final CreateJobFlow flow;
    private final FlowTrigger trigger;
    
	public void done(ErrorCodeList list) {
        if (list.getCauses().isEmpty()) {
            trigger.next();
        } else {
            // Only the first cause is passed on. With causes [A, B] the flow fails with A and B is
            // not reported.
            trigger.fail(list.getCauses().get(0));
        }
    }
    
    CreateJobDoneHandler(CreateJobFlow flow,AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
                         FlowTrigger trigger) {
        super(asyncBackup,asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
    }

}
