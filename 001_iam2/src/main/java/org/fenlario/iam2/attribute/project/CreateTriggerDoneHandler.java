/*
 * Turns the errors gathered by a batch into a single flow outcome: an empty list advances the
 * flow, anything else fails it.
 */
package org.fenlario.iam2.attribute.project;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class CreateTriggerDoneHandler extends WhileDoneCompletion {
    final CreateTriggerFlow flow;
    private final FlowTrigger trigger;
    
	public void done(ErrorCodeList list) {
        if (list.getCauses().isEmpty()) {
            trigger.next();
        } else {
            // Only the first recorded cause is reported. If two of three sends fail, the flow
            // fails with whichever error was added first.
            trigger.fail(list.getCauses().get(0));
        }
    }
    
    CreateTriggerDoneHandler(CreateTriggerFlow flow,AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
                             FlowTrigger trigger) {
        super(asyncBackup,asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
    }

}
