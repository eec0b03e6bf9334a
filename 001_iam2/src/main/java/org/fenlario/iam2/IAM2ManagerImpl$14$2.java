/*
 * Turns the outcome of the resource-template loop into a flow step result. If no causes were
 * collected, the flow moves on with next; otherwise it fails with the first cause. done reaches
 * that body only through AsyncBackupAspect around advice and its closure.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class IAM2ManagerImpl$14$2 extends WhileDoneCompletion {
    private final FlowTrigger trigger;
    final IAM2ManagerImpl$14 flow;

    IAM2ManagerImpl$14$2(IAM2ManagerImpl$14 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        // The add-resource step passes its flow trigger twice, once as this backup and once as the
        // trigger reported to.
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new IAM2ManagerImpl$14$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(IAM2ManagerImpl$14$2 completion, ErrorCodeList errorCodeList) {
        if (errorCodeList.getCauses().isEmpty()) {
            completion.trigger.next();
        } else {
            // Only the first cause is reported: with causes [A, B] the flow fails with A, and B is
            // dropped.
            completion.trigger.fail((ErrorCode) errorCodeList.getCauses().get(0));
        }

    }
}
