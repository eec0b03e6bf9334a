/*
 * Completion that IAM2ProjectBase$25 hands to setIAM2ProjectLoginExpired; on either outcome it
 * publishes the API event on the base's bus and then calls next() on the SyncTaskChain. Both
 * success and fail first apply the thread-context advice and then go through the async-backup
 * around advice into the single-call guard before reaching the static bodies that publish and
 * advance. On failure the error code is set on the same event object before publishing, so callers
 * always receive that one event.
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
import org.fenlario.iam2.api.APISetIAM2ProjectLoginExpiredEvent;

class IAM2ProjectBase$25$1 extends Completion {
    /**
     * Gives access to the owning project base, whose bus publishes the event.
     */
    final IAM2ProjectBase$25 task;
    private final APISetIAM2ProjectLoginExpiredEvent event;
    private final SyncTaskChain chain;

    IAM2ProjectBase$25$1(IAM2ProjectBase$25 task, AsyncBackup backup, AsyncBackup[] backups, APISetIAM2ProjectLoginExpiredEvent event, SyncTaskChain chain) {
        super(backup, backups);
        this.task = task;
        this.event = event;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new IAM2ProjectBase$25$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new IAM2ProjectBase$25$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(IAM2ProjectBase$25$1 completion) {
        // The event is published before chain.next(), so it goes out before the chain moves on.
        completion.task.base.bus.publish(completion.event);
        // next() is called on the failure path as well, so a failed update still lets the chain
        // continue.
        completion.chain.next();
    }

    // guards against the completion being called more than once
    static final void success_aroundBody2(IAM2ProjectBase$25$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new IAM2ProjectBase$25$1$AjcClosure1(new Object[]{completion}));
    }

    static final void fail_aroundBody4(IAM2ProjectBase$25$1 completion, ErrorCode errorCode) {
        // The error is set first so that the published event carries it.
        completion.event.setError(errorCode);
        completion.task.base.bus.publish(completion.event);
        completion.chain.next();
    }

    /**
     * The error code travels in the closure's object array at index 1, next to the completion.
     */
    static final void fail_aroundBody6(IAM2ProjectBase$25$1 completion, ErrorCode code) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new IAM2ProjectBase$25$1$AjcClosure5(new Object[]{completion, code}));
    }
}
