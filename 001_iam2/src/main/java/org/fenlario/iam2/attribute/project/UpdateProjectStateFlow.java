/*
 * Sets the state of the project whose uuid equals the operator's resourceUuid to Enabled, as the
 * last delete step.
 */
package org.fenlario.iam2.attribute.project;

import java.util.Map;

import org.fenlario.core.db.UpdateQuery;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2ProjectVO_;
import org.fenlario.iam2.entity.ProjectState;

class UpdateProjectStateFlow extends NoRollbackFlow {
    String __name__ = "update-iam2project-state";
    final DeleteSchedulerChain chain;

    UpdateProjectStateFlow(DeleteSchedulerChain chain) {
        this.chain = chain;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // A direct database update that runs synchronously. If no project row has that uuid,
        // nothing changes and the flow still advances.
        UpdateQuery.New(IAM2ProjectVO.class)
                .set(IAM2ProjectVO_.state, ProjectState.Enabled)
                .eq(ResourceVO_.uuid, chain.operator.resourceUuid)
                .update();
        // Always advances, because this step has no failure branch.
        trigger.next();
    }

}
