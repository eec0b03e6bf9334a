/*
 * Final callback of the rollback loop that continues the flow's rollback whatever the loop
 * collected.
 */
package org.fenlario.iam2;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;

class IAM2ProjectBase$6$5 extends WhileDoneCompletion {
    final IAM2ProjectBase$6 this$1;
    private final FlowRollback val$rollback;

    IAM2ProjectBase$6$5(IAM2ProjectBase$6 this$0, AsyncBackup $parent, AsyncBackup[] $tail, FlowRollback val$rollback) {
        super($parent, $tail);
        this$1 = this$0;
        this.val$rollback = val$rollback;
    }

    public void done(ErrorCodeList errorCodeList) {
        // errorCodeList is not read, so rollback runs whether the list is empty or holds errors.
        this.val$rollback.rollback();
    }
}
