/*
 * Flow step that creates the tags carried in the project-creation API message on the new project,
 * keyed by its uuid and the resource type name "IAM2ProjectVO". It then moves straight on with
 * next; it has no asynchronous part, and as a no-rollback flow it has nothing to undo.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.iam2.api.APICreateIAM2ProjectMsg;
import org.fenlario.iam2.entity.IAM2ProjectVO;

class IAM2ManagerImpl$15 extends NoRollbackFlow {
    private final APICreateIAM2ProjectMsg msg;
    private final IAM2ProjectVO projectVO;
    final IAM2ManagerImpl manager;

    IAM2ManagerImpl$15(IAM2ManagerImpl manager, APICreateIAM2ProjectMsg msg, IAM2ProjectVO projectVO) {
        this.manager = manager;
        this.msg = msg;
        this.projectVO = projectVO;
    }

    public void run(FlowTrigger trigger, Map data) {
        this.manager.tagMgr.createTagsFromAPICreateMessage(this.msg, this.projectVO.getUuid(), IAM2ProjectVO.class.getSimpleName());
        trigger.next();
    }
}
