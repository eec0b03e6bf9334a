/*
 * Links the new job to the new trigger as the last create step, using the uuids that the two
 * earlier steps stored on the chain.
 */
package org.fenlario.iam2.attribute.project;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.scheduler.AddSchedulerJobToSchedulerTriggerMsg;

/**
 * Has no undo step of its own, so a failure here leaves cleanup to the trigger and job flows.
 */
class AddJobToTriggerFlow extends NoRollbackFlow {
    String __name__ = String.format("add-schedulerJob-to-schedulerTrigger");
    final CreateSchedulerChain chain;
    AddJobToTriggerFlow(CreateSchedulerChain chain) {
        this.chain = chain;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        AddSchedulerJobToSchedulerTriggerMsg msg = new AddSchedulerJobToSchedulerTriggerMsg();
        // Both uuids are set here, because the chain reaches this flow only after both earlier
        // callbacks called next().
        msg.setSchedulerJobUuid(chain.schedulerJobUuid);
        msg.setSchedulerTriggerUuid(chain.schedulerTriggerUuid);
        chain.operator.bus.makeTargetServiceIdByResourceUuid(msg, "scheduler", msg.getSchedulerUuid());
        chain.operator.bus.send(msg, new AddJobToTriggerCallBack(this,trigger,new AsyncBackup[0],trigger));
    }

}
