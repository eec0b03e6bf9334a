/*
 * Flow step that asks the outer helper, through access$4, to recompute this virtual ID's
 * attributes. The flow resumes through a completion whose done() calls trigger.next().
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class IAM2AttributeHelper$3 extends NoRollbackFlow {

    IAM2AttributeHelper$3(IAM2AttributeHelper helper, String virtualIDUuid) {
        this.this$0 = helper;
        this.virtualIDUuid = virtualIDUuid;
    }

    String __name__ = "calculate-and-update-platform-attributes";

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The trigger is also given as the completion's backup; the flow's data map is not used.
        IAM2AttributeHelper.access$4(this$0,
                virtualIDUuid,
                new IAM2AttributeHelper$3$1(this, new AsyncBackup[]{trigger}, trigger));
    }

    private final String virtualIDUuid;


    final IAM2AttributeHelper this$0;
}
