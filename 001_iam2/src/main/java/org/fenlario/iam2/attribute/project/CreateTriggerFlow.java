/*
 * Creates the cron trigger as the first create step and sends a delete for it when the chain rolls
 * back.
 */
package org.fenlario.iam2.attribute.project;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.scheduler.CreateSchedulerTriggerMsg;
import org.fenlario.scheduler.DeleteSchedulerTriggerMsg;

class CreateTriggerFlow implements Flow {
    String __name__;
    final CreateSchedulerChain chain;

    CreateTriggerFlow(CreateSchedulerChain chain) {
        this.chain = chain;
        // The flow name embeds resourceUuid, so each operator's trigger step is named separately.
        __name__ = String.format("create-iam2-%s-loginexpired-Scheduler-Trigger", this.chain.operator.resourceUuid);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        CreateSchedulerTriggerMsg cmsg = chain.operator.createSchedulerTriggerMsg();
        // The reply comes back asynchronously. The callback stores the trigger uuid on the chain
        // and then advances or fails the chain. trigger is passed both as the async backup and as
        // the trigger to advance.
        chain.operator.bus.send(cmsg, new CreateTriggerReplyCallBack(this,trigger,new AsyncBackup[0],trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        DeleteSchedulerTriggerMsg deleteSchedulerTriggerMsg = new DeleteSchedulerTriggerMsg();
        deleteSchedulerTriggerMsg.setUuid(chain.schedulerTriggerUuid);
        chain.operator.bus.makeTargetServiceIdByResourceUuid(deleteSchedulerTriggerMsg, "scheduler", deleteSchedulerTriggerMsg.getUuid());
        // Sent with no callback, so the rollback continues at once without waiting for the reply
        // or checking it.
        chain.operator.bus.send(deleteSchedulerTriggerMsg);
        trigger.rollback();
    }
}
