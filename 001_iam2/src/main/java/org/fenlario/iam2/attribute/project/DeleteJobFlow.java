/*
 * Deletes every scheduler job in the prebuilt list as a batch of concurrent sends, and fails the
 * flow if any reply failed.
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
import org.fenlario.scheduler.DeleteSchedulerJobMsg;

class DeleteJobFlow extends NoRollbackFlow {
    String __name__ = "delete-schedulerJob";
    final DeleteSchedulerChain chain;
    private final List jobMsgs;

    DeleteJobFlow(DeleteSchedulerChain chain, List jobMsgs1) {
        this.chain = chain;
        jobMsgs = jobMsgs1;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // A fresh list for each run, shared by all callbacks in this batch, so errors from
        // different runs do not mix.
        ErrorCodeList errorCodeList= new ErrorCodeList();
        // The step limit of 10 means at most ten delete messages are in flight at once. With 25
        // jobs, about three waves run, and the done handler fires after all 25 replies.
        new While<>(jobMsgs).step((item,completion) ->  deleteJob(errorCodeList, (DeleteSchedulerJobMsg) item,completion),10)
                .run(new DeleteJobDoneHandler(this,trigger,new AsyncBackup[]{},trigger));
    }

    private void deleteJob(ErrorCodeList errorCodeList, DeleteSchedulerJobMsg deleteSchedulerJobMsg, WhileCompletion whileCompletion) {
        // The While completion is passed both as the async backup and as the per-item completion
        // the callback must mark done.
        chain.operator.bus.send(deleteSchedulerJobMsg,new DeleteJobCallBack(this,whileCompletion,new AsyncBackup[0],errorCodeList,whileCompletion));
    }
}
