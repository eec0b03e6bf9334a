/*
 * Finishes a get-cluster-candidates request once a loop of asynchronous work reports its error
 * list. done runs doneBody inside AsyncBackupAspect's around advice through a
 * ClusterCandidatesDoneClosure, and doneBody fills the reply and sends it on the manager's bus.
 */
package org.fenlario.iam2.container;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class ClusterCandidatesDone extends WhileDoneCompletion {
    private final IAM2ContainerManagerImpl manager;

    ClusterCandidatesDone(IAM2ContainerManagerImpl manager, AsyncBackup component, AsyncBackup[] secondary, APIGetIAM2ProjectContainerClusterCandidatesReply reply, List inventories, APIGetIAM2ProjectContainerClusterCandidatesMsg msg) {
        super(component, secondary);
        this.manager = manager;
        this.reply = reply;
        this.inventories = inventories;
        this.msg = msg;
        // The thread-context advice runs last, after every field is assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final APIGetIAM2ProjectContainerClusterCandidatesReply reply;
    private final List inventories;
    private final APIGetIAM2ProjectContainerClusterCandidatesMsg msg;

    public void done(ErrorCodeList errorCodeList) {
        // the body runs inside the async backup around advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure state holds this and errorCodeList, and doneBody runs when the advice
        // invokes the closure.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new ClusterCandidatesDoneClosure(new Object[]{this, errorCodeList}));
    }

    static final void doneBody(ClusterCandidatesDone completion, ErrorCodeList errorCodeList) {
        // Any cause wins over data: with causes [e1, e2] the reply carries only e1 and no
        // inventories, and with an empty list it carries the stored inventories.
        if (!errorCodeList.getCauses().isEmpty()) {
            completion.reply.setError((ErrorCode) errorCodeList.getCauses().get(0));
        } else {
            completion.reply.setInventories(completion.inventories);
        }

        // Both branches reach this line, so each doneBody call sends exactly one reply to the
        // original message.
        completion.manager.bus.reply(completion.msg, completion.reply);
    }
}
