/*
 * Turns the collected outcome of a WhileCompletion loop into a single outcome on the captured
 * FlowTrigger: the flow moves on with next when no error was gathered, and otherwise it fails.
 */
package org.fenlario.iam2;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

/* compiled from: IAM2ManagerImpl */
class IAM2ManagerImpl$4$3 extends WhileDoneCompletion {
    final IAM2ManagerImpl$4 this$1;
    private final FlowTrigger val$trigger;

    IAM2ManagerImpl$4$3(IAM2ManagerImpl$4 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.this$1 = outer;
        this.val$trigger = flowTrigger;
    }

    public void done(ErrorCodeList errorCodeList) {
        if (errorCodeList.getCauses().isEmpty()) {
            this.val$trigger.next();
        } else {
            // Only the first cause is reported, so with three causes the other two are dropped.
            this.val$trigger.fail((ErrorCode) errorCodeList.getCauses().get(0));
        }
    }
}
