/*
 * Flow step that gives a virtual ID the project-admin attribute for the listed roles in a target
 * account. run configures a SystemPredefinedProjectRoleOperator from the outer helper with the
 * project-admin role UUID, the attribute name and its legacy names. It then calls add with a
 * completion that advances the flow.
 */
package org.fenlario.iam2;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.iam2.attribute.virtualid.IAM2ProjectAdmin;
import org.fenlario.iam2.rbac.IAM2RolePolicyStatementHelper;

class IAM2AttributeHelper$4 extends NoRollbackFlow {

    /**
     * Parameter order here is roleUuids, targetAccountUuid, virtualIDUuid, which differs from the
     * project-operator step.
     */
    IAM2AttributeHelper$4(IAM2AttributeHelper helper, List roleUuids, String targetAccountUuid, String virtualIDUuid) {
        this.this$0 = helper;
        this.roleUuids = roleUuids;
        this.targetAccountUuid = targetAccountUuid;
        this.virtualIDUuid = virtualIDUuid;
    }

    String __name__ = "add-project-admin-attributes";

    @Override
    public boolean skip(Map data) {
        // The step is skipped when roleUuids is null or empty: null or [] gives true, while ["r1"]
        // gives false.
        return !(roleUuids != null && !roleUuids.isEmpty());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The operator is an inner instance bound to the helper this$0.
        IAM2AttributeHelper.SystemPredefinedProjectRoleOperator operator = this$0.new SystemPredefinedProjectRoleOperator();
        operator.predefinedProjectRoleUuid = IAM2RolePolicyStatementHelper.PROJECT_ADMIN_ROLE_UUID;
        operator.targetRoleUuids = roleUuids;
        operator.targetAccountUuid = targetAccountUuid;
        operator.virtualIDUuid = virtualIDUuid;
        operator.attrName =  IAM2ProjectAdmin.IAM2_PROJECT_ADMIN.getName();
        operator.attributeNames = IAM2ProjectAdmin.legacyNames;
        operator.add(new IAM2AttributeHelper$4$1(this, new AsyncBackup[0], trigger));
    }

    private final List roleUuids;
    private final String targetAccountUuid;
    private final String virtualIDUuid;


    final IAM2AttributeHelper this$0;
}
