/*
 * Runs one no-rollback workflow step that calls add on a
 * SystemPredefinedOrganizationAttributeOperator for a virtual ID, but only when the captured role
 * list holds the initial organization operation role. skip makes that check before run is used;
 * run builds the operator on the enclosing helper, gives it the captured virtual ID and
 * organization UUIDs, and passes the flow trigger into the callback it hands to add.
 */
package org.fenlario.iam2;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class IAM2AttributeHelper$6 extends NoRollbackFlow {
    final IAM2AttributeHelper this$0;
    private final String val$organizationUuid;
    private final String val$virtualIDUuid;
    private final List val$roleUuids;

    IAM2AttributeHelper$6(IAM2AttributeHelper this$0, List roleUuids, String virtualIDUuid, String organizationUuid) {
        super();
        this.this$0 = this$0;
        this.val$roleUuids = roleUuids;
        this.val$virtualIDUuid = virtualIDUuid;
        this.val$organizationUuid = organizationUuid;
    }

    /**
     * A null or empty list skips the step, and so does a list without the constant; for example
     * [roleA, roleB] returns true, while [roleA, INITIAL_ORGANIZATION_OPERATION_ROLE] returns
     * false.
     */
    public boolean skip(Map data) {
        if (this.val$roleUuids == null || this.val$roleUuids.isEmpty()) {
            return true;
        }
        return !this.val$roleUuids.contains(IAM2Constant.INITIAL_ORGANIZATION_OPERATION_ROLE);
    }

    public void run(final FlowTrigger trigger, Map data) {
        // Both fields are set before add because the operator's bus callbacks read virtualIDUuid
        // from it in their failure logs.
        IAM2AttributeHelper.SystemPredefinedOrganizationAttributeOperator operator = this.this$0.new SystemPredefinedOrganizationAttributeOperator();
        operator.virtualIDUuid = this.val$virtualIDUuid;
        operator.organizationUuid = this.val$organizationUuid;
        operator.add(new IAM2AttributeHelper$6$1(this, new AsyncBackup[0], trigger));
    }
}
