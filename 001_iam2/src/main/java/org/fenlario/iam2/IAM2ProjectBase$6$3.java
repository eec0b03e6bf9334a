/*
 * Final callback of a WhileCompletion loop that turns the collected errors into a flow outcome:
 * any cause fails the FlowTrigger, and an empty list advances the flow to its next step.
 */
package org.fenlario.iam2;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class IAM2ProjectBase$6$3 extends WhileDoneCompletion {
    final IAM2ProjectBase$6 this$1;
    private final FlowTrigger val$trigger;

    IAM2ProjectBase$6$3(IAM2ProjectBase$6 this$0, AsyncBackup $parent, AsyncBackup[] $tail, FlowTrigger val$trigger) {
        super($parent, $tail);
        this$1 = this$0;
        this.val$trigger = val$trigger;
    }

    public void done(ErrorCodeList errorCodeList) {
        if (!errorCodeList.getCauses().isEmpty()) {
            // Only the cause at index 0 reaches the trigger; later causes in the list are dropped.
            this.val$trigger.fail(errorCodeList.getCauses().get(0));
            return;
        }
        this.val$trigger.next();
    }
}
