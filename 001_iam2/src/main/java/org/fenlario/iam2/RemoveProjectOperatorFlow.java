/*
 * Workflow step without rollback that removes the project-operator attributes of a virtual ID. run
 * fills a SystemPredefinedProjectRoleOperator with the project-operator role uuid, the target
 * roles, the account and the virtual ID. It also sets the attribute name and the legacy names from
 * IAM2ProjectOperator. It then calls remove with a completion that calls trigger.next() when
 * removal is done.
 */
package org.fenlario.iam2;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.iam2.attribute.virtualid.IAM2ProjectOperator;
import org.fenlario.iam2.rbac.IAM2RolePolicyStatementHelper;

class RemoveProjectOperatorFlow extends NoRollbackFlow {
  String __name__ = "remove-project-operator-attributes";

  final IAM2AttributeHelper attributeHelper;

  private final List roleUuids;

  private final String targetAccountUuid;

  private final String virtualIDUuid;

  RemoveProjectOperatorFlow(IAM2AttributeHelper attributeHelper, List roleUuids, String targetAccountUuid, String virtualIDUuid) {
    this.attributeHelper = attributeHelper;
    this.roleUuids = roleUuids;
    this.targetAccountUuid = targetAccountUuid;
    this.virtualIDUuid = virtualIDUuid;
  }

  public void run(final FlowTrigger trigger, Map data) {
    IAM2AttributeHelper.SystemPredefinedProjectRoleOperator operator = this.attributeHelper.new SystemPredefinedProjectRoleOperator();
    // The role uuid is fixed to the project-operator constant. Otherwise this mirrors
    // RemoveProjectAdminFlow, so a change to one usually needs the same change in the other.
    operator.predefinedProjectRoleUuid = IAM2RolePolicyStatementHelper.PROJECT_OPERATOR_ROLE_UUID;
    operator.targetRoleUuids = this.roleUuids;
    operator.targetAccountUuid = this.targetAccountUuid;
    operator.virtualIDUuid = this.virtualIDUuid;
    operator.attrName = IAM2ProjectOperator.IAM2_PROJECT_OPERATOR.getName();
    operator.attributeNames = IAM2ProjectOperator.legacyNames;
    operator.remove(new RemoveProjectOperatorCompletion(this, new AsyncBackup[0], trigger));
  }
}
