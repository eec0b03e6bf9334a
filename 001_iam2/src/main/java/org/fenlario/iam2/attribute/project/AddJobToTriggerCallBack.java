/*
 * Maps the reply to the link message onto the create chain: success advances it, failure fails it
 * with the reply's error.
 */
package org.fenlario.iam2.attribute.project;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AddJobToTriggerCallBack extends CloudBusCallBack {
    final AddJobToTriggerFlow flow;
    private final FlowTrigger trigger;
    
	public void run(MessageReply reply) {
        // On success this is the last step, so next() leads to the chain's done handler.
        if (reply.isSuccess()) {
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }
    
    AddJobToTriggerCallBack(AddJobToTriggerFlow flow,AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
                            FlowTrigger trigger) {
        super(asyncBackup,asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
    }

}
