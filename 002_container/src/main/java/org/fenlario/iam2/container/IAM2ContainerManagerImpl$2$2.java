/*
 * No-rollback flow step that sets up a container for a project through the cluster API caller of
 * the project's linked account. When no caller exists it skips setup and continues; otherwise it
 * waits for setupContainer to finish, which then advances or fails the flow.
 */
package org.fenlario.iam2.container;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.iam2.entity.IAM2ProjectVO;

class IAM2ContainerManagerImpl$2$2 extends NoRollbackFlow {
    String __name__ = "container-setup-flow";
    private final IAM2ProjectVO project;

    final IAM2ContainerManagerImpl$2 outer;

    IAM2ContainerManagerImpl$2$2(IAM2ContainerManagerImpl$2 outer, final IAM2ProjectVO project) {
        this.outer = outer;

        this.project = project;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        IAM2ContainerManagerImpl.ClusterApiCaller cc = outer.manager.getApiCallerByAccount(project.getLinkedAccountUuid());
        // A missing caller is not an error: the step name and account are logged through debug and
        // the flow continues.
        if (cc == null) {
            outer.manager.debug("container-setup-flow", project.getLinkedAccountUuid());
            trigger.next();
            return;
        }

        // The trigger fills both the AsyncBackup slot and the completion's own trigger field.
        outer.manager.setupContainer(cc, project.getUuid(), project.getLinkedAccountUuid(), new IAM2ContainerManagerImpl$2$2$1(IAM2ContainerManagerImpl$2$2.this, trigger, new AsyncBackup[]{}, trigger));
    }
}
