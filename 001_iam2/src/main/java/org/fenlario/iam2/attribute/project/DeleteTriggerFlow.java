/*
 * Deletes every trigger that was linked to the resource's jobs, as a batch of concurrent sends,
 * and fails the flow if any reply failed. It runs only after the job deletes all succeeded.
 */
package org.fenlario.iam2.attribute.project;

import java.util.List;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.scheduler.DeleteSchedulerTriggerMsg;

class DeleteTriggerFlow extends NoRollbackFlow {
    String __name__ = "delete-schedulerTrigger";
    final DeleteSchedulerChain chain;
    private final List deleteSchedulerTriggerMsgs;

    DeleteTriggerFlow(DeleteSchedulerChain chain, List deleteSchedulerTriggerMsgs1) {
        this.chain = chain;
        deleteSchedulerTriggerMsgs = deleteSchedulerTriggerMsgs1;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // A new list per run; every callback in this batch appends to the same list.
        ErrorCodeList errorCodeList= new ErrorCodeList();
        // At most ten trigger deletes run at once. The items are cast to
        // DeleteSchedulerTriggerMsg, so the list must contain only that type.
        new While<>(deleteSchedulerTriggerMsgs).step((item,completion) ->  deleteTrigger(errorCodeList, (DeleteSchedulerTriggerMsg) item,completion),10)
                .run(new DeleteTriggerDoneHandler(this,trigger,new AsyncBackup[]{},trigger));
    }

    private void deleteTrigger(ErrorCodeList errorCodeList, DeleteSchedulerTriggerMsg deleteSchedulerTriggerMsg, WhileCompletion whileCompletion) {
        // The callback receives the shared list and the per-item completion, which it must mark
        // done.
        chain.operator.bus.send(deleteSchedulerTriggerMsg,new DeleteTriggerCallBack(this,whileCompletion,new AsyncBackup[0],errorCodeList,whileCompletion));
    }
}
