/*
 * Flow step that gives a virtual ID the project-operator attribute for the listed roles in a
 * target account. run configures a SystemPredefinedProjectRoleOperator from the outer helper with
 * the project-operator role UUID, the attribute name and its legacy names. It then calls add with
 * a completion that advances the flow.
 */
package org.fenlario.iam2;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.iam2.attribute.virtualid.IAM2ProjectOperator;
import org.fenlario.iam2.rbac.IAM2RolePolicyStatementHelper;

class IAM2AttributeHelper$5 extends NoRollbackFlow {

    /**
     * Parameter order is roleUuids, virtualIDUuid, targetAccountUuid, unlike the project-admin
     * step, so callers must pass the two strings in this order.
     */
    IAM2AttributeHelper$5(IAM2AttributeHelper helper, List roleUuids, String virtualIDUuid, String targetAccountUuid) {
        this.this$0 = helper;
        this.roleUuids = roleUuids;
        this.virtualIDUuid = virtualIDUuid;
        this.targetAccountUuid = targetAccountUuid;
    }

    String __name__ = "add-project-operator-attributes";

    @Override
    public boolean skip(Map data) {
        // A null or empty roleUuids makes this step skip; a list such as ["r1"] lets it run.
        return !(roleUuids != null && !roleUuids.isEmpty());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        IAM2AttributeHelper.SystemPredefinedProjectRoleOperator operator = this$0.new SystemPredefinedProjectRoleOperator();
        operator.predefinedProjectRoleUuid = IAM2RolePolicyStatementHelper.PROJECT_OPERATOR_ROLE_UUID;
        operator.targetRoleUuids = roleUuids;
        operator.virtualIDUuid = virtualIDUuid;
        operator.targetAccountUuid = targetAccountUuid;
        operator.attrName = IAM2ProjectOperator.IAM2_PROJECT_OPERATOR.getName();
        operator.attributeNames = IAM2ProjectOperator.legacyNames;
        // In this class, trigger.next() runs only through this completion's done().
        operator.add(new IAM2AttributeHelper$5$1(this, new AsyncBackup[0], trigger));
    }

    private final List roleUuids;
    private final String virtualIDUuid;
    private final String targetAccountUuid;

    final IAM2AttributeHelper this$0;
}
