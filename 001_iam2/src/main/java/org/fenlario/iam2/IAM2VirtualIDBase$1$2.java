/*
 * Final completion of the loop over removal extension points; it turns the collected ErrorCodeList
 * into the outcome of a flow step. done() hands a closure to the async-backup aspect, and that
 * aspect's proceed runs done_aroundBody0, which decides between next and fail.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class IAM2VirtualIDBase$1$2 extends WhileDoneCompletion {
    IAM2VirtualIDBase$1$2(final IAM2VirtualIDBase$1 flow, final AsyncBackup asyncBackup, final AsyncBackup[] backups, final FlowTrigger trigger) {
        super(asyncBackup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(final ErrorCodeList errorCodeList) {
        final AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        final Object[] args = { this, errorCodeList };
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new IAM2VirtualIDBase$1$2$AjcClosure1(args));
    }

    static final void done_aroundBody0(final IAM2VirtualIDBase$1$2 self, final ErrorCodeList errorCodeList) {
        // With no causes the flow advances through next(). Any cause makes it fail once with
        // getCause(), so two recorded errors still give a single fail call.
        if (errorCodeList.getCauses().isEmpty()) {
            self.trigger.next();
        } else {
            self.trigger.fail(errorCodeList.getCause());
        }
    }

    final IAM2VirtualIDBase$1 flow;

    /**
     * Flow step to resume; each done() calls exactly one of next() or fail() on it.
     */
    private final FlowTrigger trigger;
}
