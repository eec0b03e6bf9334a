/*
 * Settles the trigger-delete flow once every item has replied: no causes advances to the project
 * update, otherwise the chain fails.
 */
package org.fenlario.iam2.attribute.project;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class DeleteTriggerDoneHandler extends WhileDoneCompletion {
    final DeleteTriggerFlow flow;
    private final FlowTrigger trigger;
    
	public void done(ErrorCodeList list) {
        if (list.getCauses().isEmpty()) {
            trigger.next();
        } else {
            // Only the first cause is reported. Any further trigger failures from the same batch
            // are not passed on.
            trigger.fail(list.getCauses().get(0));
        }
    }
    
    DeleteTriggerDoneHandler(DeleteTriggerFlow flow,AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
                             FlowTrigger trigger) {
        super(asyncBackup,asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
    }

}
