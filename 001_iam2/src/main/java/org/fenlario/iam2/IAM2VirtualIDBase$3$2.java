/*
 * Closes the While loop over remove-roles extensions. done routes the error list through the async
 * backup advice into done_aroundBody0. That method moves the flow trigger on when the list has no
 * causes and fails it with the list's cause otherwise. Unlike IAM2VirtualIDBase$3$1, done here
 * calls no thread context advice itself; only the constructor touches the thread context aspect.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class IAM2VirtualIDBase$3$2 extends WhileDoneCompletion {
    final IAM2VirtualIDBase$3 flow;
    private final FlowTrigger trigger;

    IAM2VirtualIDBase$3$2(final IAM2VirtualIDBase$3 flow, final AsyncBackup asyncBackup, final AsyncBackup[] parentBackups, final FlowTrigger trigger) {
        super(asyncBackup, parentBackups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(final ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] closureState = new Object[]{this, errorCodeList};
        // the actual handling runs in done_aroundBody0 through the async backup advice
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new IAM2VirtualIDBase$3$2$AjcClosure1(closureState));
    }

    static final void done_aroundBody0(final IAM2VirtualIDBase$3$2 callback, final ErrorCodeList errorCodeList) {
        // For example, a list with zero causes calls next, while a list with one or more causes
        // calls fail with getCause's result.
        if (errorCodeList.getCauses().isEmpty()) {
            callback.trigger.next();
        } else {
            callback.trigger.fail(errorCodeList.getCause());
        }
    }
}
