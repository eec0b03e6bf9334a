/*
 * Creates the scheduler job aimed at the operator's resource as the second create step, and sends
 * a delete for it when the chain rolls back.
 */
package org.fenlario.iam2.attribute.project;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.scheduler.CreateSchedulerJobMsg;
import org.fenlario.scheduler.DeleteSchedulerJobMsg;

class CreateJobFlow implements Flow {
    final CreateSchedulerChain chain;
    String __name__;
    CreateJobFlow(CreateSchedulerChain chain) {
       this.chain = chain;
       __name__ = String.format("create-iam2-%s-login-expired-scheduler-job", chain.operator.resourceUuid);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Builds a job message with a fresh uuid. The reply callback records the uuid from the
        // returned inventory on the chain.
        CreateSchedulerJobMsg cmsg = chain.operator.createSchedulerJobMsg();
        chain.operator.bus.send(cmsg, new CreateJobReplyCallBack(this,trigger,new AsyncBackup[0],trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        DeleteSchedulerJobMsg deleteSchedulerJobMsg = new DeleteSchedulerJobMsg();
        // Uses the uuid the reply callback stored; it stays null if job creation never succeeded.
        deleteSchedulerJobMsg.setUuid(chain.schedulerJobUuid);
        chain.operator.bus.makeTargetServiceIdByResourceUuid(deleteSchedulerJobMsg, "scheduler", deleteSchedulerJobMsg.getUuid());
        // Sent without a callback, so the rollback goes on immediately and a failed delete is
        // never reported.
        chain.operator.bus.send(deleteSchedulerJobMsg);
        trigger.rollback();
    }
}
