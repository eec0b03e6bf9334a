/*
 * Decides the job-delete flow's outcome once every item has replied: no causes moves on to trigger
 * deletion, otherwise the chain fails.
 */
package org.fenlario.iam2.attribute.project;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class DeleteJobDoneHandler extends WhileDoneCompletion {
    final DeleteJobFlow flow;
    private final FlowTrigger trigger;
    
	public void done(ErrorCodeList list) {
        if (list.getCauses().isEmpty()) {
            trigger.next();
        } else {
            // Fails with the first cause only, so with two failed deletes only the earlier one
            // reaches the error handler.
            trigger.fail(list.getCauses().get(0));
        }
    }
    
    DeleteJobDoneHandler(DeleteJobFlow flow,AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
                         FlowTrigger trigger) {
        super(asyncBackup,asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
    }

}
