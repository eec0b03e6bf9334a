/*
 * Completion for the task that removes expired logins from an IAM2 project; it turns the outcome
 * into a published API event and then releases the sync task chain. Both success and fail pass
 * through the same layers. First comes SetThreadContextAspect's before advice, then
 * AsyncBackupAspect's around advice with a closure that calls the guarded method. The guarded
 * method wraps the body in CompletionSingleCallAspect's around advice with a second closure, which
 * finally calls the body. Both bodies share the event and the chain captured from the enclosing
 * task.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.api.APIRemoveIAM2ProjectLoginExpiredEvent;

class IAM2ProjectBase$22$1 extends Completion {
    final IAM2ProjectBase$22 outer;
    /**
     * The one event object published on either path; the failure path only adds an error to it.
     */
    private final APIRemoveIAM2ProjectLoginExpiredEvent val$event;
    private final SyncTaskChain val$chain;

    IAM2ProjectBase$22$1(IAM2ProjectBase$22 iAM2ProjectBase$22, AsyncBackup $anonymous0, AsyncBackup[] $anonymous1, APIRemoveIAM2ProjectLoginExpiredEvent aPIRemoveIAM2ProjectLoginExpiredEvent, SyncTaskChain syncTaskChain) {
        super($anonymous0, $anonymous1);
        this.outer = iAM2ProjectBase$22;
        this.val$event = aPIRemoveIAM2ProjectLoginExpiredEvent;
        this.val$chain = syncTaskChain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // AjcClosure3 leads to successGuarded, not straight to successBody, so the single-call
        // layer sits inside the async-backup layer.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new IAM2ProjectBase$22$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new IAM2ProjectBase$22$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void successBody(IAM2ProjectBase$22$1 ajc$this) {
        ajc$this.outer.base.bus.publish(ajc$this.val$event);
        // next() comes after publish, so the next task in this chain starts only after the result
        // has been emitted.
        ajc$this.val$chain.next();
    }

    // Ensures the completion is only called once.
    static final void successGuarded(IAM2ProjectBase$22$1 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new IAM2ProjectBase$22$1$AjcClosure1(new Object[]{ajc$this}));
    }

    static final void failBody(IAM2ProjectBase$22$1 ajc$this, ErrorCode errorCode) {
        // The error is set before publishing, so listeners see the failure on the same event type
        // the success path sends.
        ajc$this.val$event.setError(errorCode);
        ajc$this.outer.base.bus.publish(ajc$this.val$event);
        ajc$this.val$chain.next();
    }

    // Ensures the completion is only called once.
    static final void failGuarded(IAM2ProjectBase$22$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new IAM2ProjectBase$22$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
