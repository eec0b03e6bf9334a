/*
 * Callback for the resource factory's create call inside the create-iam2-resource step. On success
 * it stores the new resource uuid on the enclosing ShareFlow and advances the trigger. On failure
 * it fails the trigger. Both entry points run the thread-context before-advice, then the
 * async-backup around-advice. Its closure calls success_aroundBody2 or fail_aroundBody6, which add
 * the single-call guard before the real body runs.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ProjectBase$2$2$1 extends ReturnValueCompletion<String> {
    final IAM2ProjectBase$2$2 parent;
    private final FlowTrigger trigger;

    IAM2ProjectBase$2$2$1(IAM2ProjectBase$2$2 parent, AsyncBackup randomImportant, AsyncBackup[] importantObjects, FlowTrigger trigger) {
        super(randomImportant, importantObjects);
        this.parent = parent;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // woven advice chain: thread context, async backup, then the single-call guard around the body
    @Override
    public void success(String returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        Object[] args = new Object[]{this, returnValue};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new IAM2ProjectBase$2$2$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new IAM2ProjectBase$2$2$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(IAM2ProjectBase$2$2$1 ajc$this, String uuid) {
        // Writing through parent.parent reaches IAM2ProjectBase$2.resourceUuid, the shared field
        // that the linking step, the create rollback and the done handler read; it is set before
        // next() so the later steps see it.
        ajc$this.parent.parent.resourceUuid = uuid;
        ajc$this.trigger.next();
    }

    static final void success_aroundBody2(IAM2ProjectBase$2$2$1 ajc$this, String uuid) {
        Object[] args = new Object[]{ajc$this, uuid};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this,
                new IAM2ProjectBase$2$2$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(IAM2ProjectBase$2$2$1 ajc$this, ErrorCode errorCode) {
        // The factory's error code is passed on unchanged, so the flow's error handler receives
        // the original failure.
        ajc$this.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(IAM2ProjectBase$2$2$1 ajc$this, ErrorCode errorCode) {
        Object[] args = new Object[]{ajc$this, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this,
                new IAM2ProjectBase$2$2$1$AjcClosure5(args));
    }
}
