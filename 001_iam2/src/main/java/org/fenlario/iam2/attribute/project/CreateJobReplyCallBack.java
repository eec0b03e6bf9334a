/*
 * Handles the reply to the create-job message: on success it stores the job's uuid and advances
 * the chain, otherwise it fails the chain with the reply's error.
 */
package org.fenlario.iam2.attribute.project;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.scheduler.CreateSchedulerJobReply;

class CreateJobReplyCallBack extends CloudBusCallBack {
    final CreateJobFlow flow;
    private final FlowTrigger trigger;
    
	public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            CreateSchedulerJobReply createSchedulerJobReply = (CreateSchedulerJobReply) reply.castReply();
            // Taken from the reply's inventory and set before next(), so the link step that
            // follows can read it.
            flow.chain.schedulerJobUuid= createSchedulerJobReply.getInventory().getUuid();
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }
    
    CreateJobReplyCallBack(CreateJobFlow flow,AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
                           FlowTrigger trigger) {
        super(asyncBackup,asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
    }

}
