/*
 * Flow step with no rollback that runs an IAM2ProjectBase operation for the captured
 * RemoveIAM2VirtualIDsFromProjectMsg, handing it a callback built around the FlowTrigger.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.iam2.message.RemoveIAM2VirtualIDsFromProjectMsg;

class IAM2ProjectBase$5 extends NoRollbackFlow {
    final IAM2ProjectBase this$0;
    private final RemoveIAM2VirtualIDsFromProjectMsg val$msg;

    IAM2ProjectBase$5(IAM2ProjectBase this$0, RemoveIAM2VirtualIDsFromProjectMsg removeIAM2VirtualIDsFromProjectMsg) {
        this.this$0 = this$0;
        this.val$msg = removeIAM2VirtualIDsFromProjectMsg;
    }

    /**
     * The data map is not read; all input comes from the message captured at construction.
     */
    public void run(FlowTrigger trigger, Map data) {
        IAM2ProjectBase.access$6(this$0, this.val$msg, new IAM2ProjectBase$5$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
