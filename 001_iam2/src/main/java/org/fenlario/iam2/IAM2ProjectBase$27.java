/*
 * Completion for setting a project's retire policy. It publishes the API event on success, or sets
 * the error code on it and publishes on failure, and it advances no task chain. Each entry point
 * applies the thread-context advice, then the async-backup around advice, then the single-call
 * around advice, before the static body publishes through the base's bus. The constructor runs the
 * thread-context advice once the fields are set.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.api.APISetIAM2ProjectRetirePolicyEvent;

class IAM2ProjectBase$27 extends Completion {
    /**
     * Supplies the bus that the event is published on.
     */
    final IAM2ProjectBase base;
    private final APISetIAM2ProjectRetirePolicyEvent event;

    IAM2ProjectBase$27(IAM2ProjectBase base, AsyncBackup backup, AsyncBackup[] backups, APISetIAM2ProjectRetirePolicyEvent event) {
        super(backup, backups);
        this.base = base;
        this.event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new IAM2ProjectBase$27$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new IAM2ProjectBase$27$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(IAM2ProjectBase$27 completion) {
        completion.base.bus.publish(completion.event);
    }

    // guards against the completion being called more than once
    static final void success_aroundBody2(IAM2ProjectBase$27 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new IAM2ProjectBase$27$AjcClosure1(new Object[]{completion}));
    }

    static final void fail_aroundBody4(IAM2ProjectBase$27 completion, ErrorCode errorCode) {
        // The error is set first so that the published event carries it.
        completion.event.setError(errorCode);
        completion.base.bus.publish(completion.event);
    }

    static final void fail_aroundBody6(IAM2ProjectBase$27 completion, ErrorCode code) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new IAM2ProjectBase$27$AjcClosure5(new Object[]{completion, code}));
    }
}
