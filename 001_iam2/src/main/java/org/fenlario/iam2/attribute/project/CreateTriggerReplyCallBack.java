/*
 * Handles the reply to the create-trigger message: on success it records the trigger uuid and
 * advances the create chain, otherwise it fails the chain with the reply's error.
 */
package org.fenlario.iam2.attribute.project;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.scheduler.CreateSchedulerTriggerReply;

class CreateTriggerReplyCallBack extends CloudBusCallBack {
    final CreateTriggerFlow flow;
    private final FlowTrigger trigger;
    
	public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            CreateSchedulerTriggerReply createSchedulerTriggerReply =
                    ((CreateSchedulerTriggerReply) (reply.castReply()));
            // Stored on the shared chain so the link step and the rollback can address the new
            // trigger. It must be set before next() so the later flows see it.
            flow.chain.schedulerTriggerUuid = createSchedulerTriggerReply.getInventory().getUuid();
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }
    
    CreateTriggerReplyCallBack(CreateTriggerFlow flow,AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
                               FlowTrigger trigger) {
        super(asyncBackup,asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
    }

}
