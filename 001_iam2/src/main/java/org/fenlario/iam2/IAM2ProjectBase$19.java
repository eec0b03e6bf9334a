/*
 * Completion that publishes an APIAddResourceToIAM2ProjectEvent on the base's bus once the awaited
 * operation finishes. Both success and fail first run a thread-context before-advice. Each then
 * passes control to the async-backup around-advice through a closure. That closure calls
 * success_aroundBody2 or fail_aroundBody6, which wrap the real body in the single-call guard. The
 * two bodies differ only in that failure stores the error code on the event before publishing, so
 * listeners receive the same event object on either path.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.api.APIAddResourceToIAM2ProjectEvent;

class IAM2ProjectBase$19 extends Completion {
    final IAM2ProjectBase base;

    private final APIAddResourceToIAM2ProjectEvent event;

    IAM2ProjectBase$19(IAM2ProjectBase base, AsyncBackup randomImportant, AsyncBackup[] importantObjects, APIAddResourceToIAM2ProjectEvent event) {
        super(randomImportant, importantObjects);
        this.base = base;
        this.event = event;
        // Registers this instance with the thread-context aspect right after construction, pairing
        // with the before-advice at the top of success and fail.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // woven advice chain: thread context, async backup, then the single-call guard around the body
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] args = new Object[]{this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new IAM2ProjectBase$19$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode reason) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = new Object[]{this, reason};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new IAM2ProjectBase$19$AjcClosure7(args));
    }

    static final void success_aroundBody0(IAM2ProjectBase$19 ajc$this) {
        ajc$this.base.bus.publish(ajc$this.event);
    }

    static final void success_aroundBody2(IAM2ProjectBase$19 ajc$this) {
        Object[] args = new Object[]{ajc$this};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this,
                new IAM2ProjectBase$19$AjcClosure1(args));
    }

    static final void fail_aroundBody4(IAM2ProjectBase$19 ajc$this, ErrorCode reason) {
        // The error is set before publish so listeners see the failure on the event; the success
        // body publishes it without touching the error.
        ajc$this.event.setError(reason);
        ajc$this.base.bus.publish(ajc$this.event);
    }

    static final void fail_aroundBody6(IAM2ProjectBase$19 ajc$this, ErrorCode reason) {
        Object[] args = new Object[]{ajc$this, reason};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this,
                new IAM2ProjectBase$19$AjcClosure5(args));
    }

}
