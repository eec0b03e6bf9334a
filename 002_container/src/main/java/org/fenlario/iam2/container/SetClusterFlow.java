/*
 * Sets a project's container cluster as a ShareFlow of two steps. setup registers
 * SetClusterFirstStep and then SetClusterSecondStep, followed by an error handler and a done
 * handler that both end the same completion, with fail or success.
 */
package org.fenlario.iam2.container;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.iam2.entity.IAM2ProjectVO;

class SetClusterFlow extends ShareFlow {
    private final IAM2ContainerManagerImpl manager;

    SetClusterFlow(IAM2ContainerManagerImpl manager, Completion completion, APISetIAM2ProjectContainerClusterMsg msg, IAM2ProjectVO project) {
        this.manager = manager;
        this.completion = completion;
        this.msg = msg;
        this.project = project;
    }

    private final Completion completion;
    private final APISetIAM2ProjectContainerClusterMsg msg;
    private final IAM2ProjectVO project;

    public void setup() {
        // Both steps receive this flow, so the package-private fields below can be read and
        // written across steps.
        flow(new SetClusterFirstStep(this, msg));
        flow(new SetClusterSecondStep(this, project));

        // The same completion is given both as the backup component and as the completion to end.
        error(new SetClusterErrorHandler(this, completion, new AsyncBackup[]{}, completion));
        done(new SetClusterDoneHandler(this, completion, new AsyncBackup[]{}, completion));
    }

    /**
     * Shared step state starts at null and false for each new flow instance.
     */
    String originalClusterId = null;
    String originalContainerUuid = null;

    boolean clusterNotChanged = false;
    boolean containerNotChanged = false;
}
