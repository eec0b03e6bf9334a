/*
 * Completion for the loop over all project extension points. When every iteration has reported,
 * done goes through the async-backup around advice to doneBody, which either fails the flow step
 * or advances it. The thread-context after advice runs at the end of construction, once the
 * trigger is stored.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class IAM2ProjectBase$28$2 extends WhileDoneCompletion {
    final IAM2ProjectBase$28 owner;

    IAM2ProjectBase$28$2(IAM2ProjectBase$28 owner, AsyncBackup arg0, AsyncBackup[] args, FlowTrigger trigger) {
        super(arg0, args);
        this.owner = owner;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final FlowTrigger trigger;

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // The state array holds this completion and the error list, in the positions the closure
        // reads them from.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new IAM2ProjectBase$28$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    /**
     * Only the first cause is forwarded: with causes [E1, E2] the trigger fails with E1 and E2 is
     * dropped. An empty list advances the flow.
     */
    static final void doneBody(IAM2ProjectBase$28$2 self, ErrorCodeList errorCodeList) {
        if (!errorCodeList.getCauses().isEmpty()) {
            self.trigger.fail(errorCodeList.getCauses().get(0));
        } else {
            self.trigger.next();
        }
    }
}
