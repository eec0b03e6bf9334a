/*
 * Workflow step without rollback that removes the system-predefined organization attribute of a
 * virtual ID within one organization. skip returns true when roleUuids is null or empty, or when
 * IAM2OrganizationOperator.isOrganizationOperation rejects the virtual ID. Otherwise, run fills an
 * operator with the virtual ID and organization and calls remove with a completion that calls
 * trigger.next() once removal is done.
 */
package org.fenlario.iam2;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.iam2.attribute.virtualid.IAM2OrganizationOperator;

class RemoveOrganizationOperatorFlow extends NoRollbackFlow {
  final IAM2AttributeHelper attributeHelper;

  private final List roleUuids;

  private final String virtualIDUuid;

  private final String organizationUuid;

  RemoveOrganizationOperatorFlow(IAM2AttributeHelper attributeHelper, List roleUuids, String virtualIDUuid, String organizationUuid) {
    this.attributeHelper = attributeHelper;
    this.roleUuids = roleUuids;
    this.virtualIDUuid = virtualIDUuid;
    this.organizationUuid = organizationUuid;
  }

  public boolean skip(Map data) {
    // The null check comes first, so isEmpty is never called on a null list.
    return (this.roleUuids == null || this.roleUuids.isEmpty() || !IAM2OrganizationOperator.isOrganizationOperation(this.virtualIDUuid));
  }

  public void run(FlowTrigger trigger, Map data) {
    // The operator is an inner instance bound to attributeHelper, hence the qualified new.
    final IAM2AttributeHelper.SystemPredefinedOrganizationAttributeOperator operator = this.attributeHelper.new SystemPredefinedOrganizationAttributeOperator();
    operator.virtualIDUuid = this.virtualIDUuid;
    operator.organizationUuid = this.organizationUuid;
    operator.remove(new RemoveOrganizationOperatorCompletion(this, new AsyncBackup[0], trigger));
  }
}
