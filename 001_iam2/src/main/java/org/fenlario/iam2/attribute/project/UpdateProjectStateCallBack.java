/*
 * Maps a bus reply onto a flow trigger: success advances it, failure fails it with the reply's
 * error.
 */
package org.fenlario.iam2.attribute.project;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class UpdateProjectStateCallBack extends CloudBusCallBack {
    final UpdateProjectStateFlow flow;
    private final FlowTrigger trigger;
    
	public void run(MessageReply reply) {
        // Only the success flag is checked; the reply's contents are not read.
        if (reply.isSuccess()) {
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }
    
    UpdateProjectStateCallBack(UpdateProjectStateFlow flow,AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
                               FlowTrigger trigger) {
        super(asyncBackup,asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
    }

}
