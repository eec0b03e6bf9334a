/*
 * Completion for deleting the project's login-expired scheduler job during rollback. Success and
 * failure both end in trigger.rollback, and the error code from a failure is not passed on. The
 * success path goes through the async-backup advice, OnSuccessSingleCallClosure,
 * onSuccessSingleCall, the single-call advice and RollbackOnSuccessClosure. The failure path goes
 * through the matching fail closures to rollbackOnFail. Thread context is set before either path
 * starts.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ProjectBase$24$2$2 extends Completion {
    final IAM2ProjectBase$24$2 outer;
    /**
     * Rollback trigger of the scheduler step; both outcomes call rollback on it.
     */
    private final FlowRollback trigger;

    IAM2ProjectBase$24$2$2(IAM2ProjectBase$24$2 outer, AsyncBackup target, AsyncBackup[] asyncBackups, FlowRollback tg) {
        super(target, asyncBackups);
        this.outer = outer;
        this.trigger = tg;
        // Hands the completion to the thread-context aspect after outer and trigger are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new IAM2ProjectBase$24$2$2$OnSuccessSingleCallClosure(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new IAM2ProjectBase$24$2$2$OnFailSingleCallClosure(new Object[]{this, errorCode}));
    }

    /**
     * Innermost body of success: lets the rollback chain move on to earlier steps.
     */
    static final void rollbackOnSuccess(IAM2ProjectBase$24$2$2 callback) {
        callback.trigger.rollback();
    }

    // makes sure the completion is only answered once
    static final void onSuccessSingleCall(IAM2ProjectBase$24$2$2 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new IAM2ProjectBase$24$2$2$RollbackOnSuccessClosure(new Object[]{completion}));
    }

    // a failed job deletion still continues the rollback
    static final void rollbackOnFail(IAM2ProjectBase$24$2$2 callback, ErrorCode errorCode) {
        callback.trigger.rollback();
    }

    /**
     * Middle layer of fail: wraps the completion and error code for the single-call advice, whose
     * closure leads to rollbackOnFail.
     */
    static final void onFailSingleCall(IAM2ProjectBase$24$2$2 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new IAM2ProjectBase$24$2$2$RollbackOnFailClosure(new Object[]{completion, errorCode}));
    }
}
