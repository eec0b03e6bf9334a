/*
 * Completion for the step that creates the login-expired scheduler job. It turns success into
 * trigger.next and failure into trigger.fail. Each outcome goes through two advice layers. success
 * and fail first set thread context, then give the async-backup around advice a closure that calls
 * onSuccessSingleCall or onFailSingleCall. Those give the single-call around advice a second
 * closure, which finally reaches notifyNext or notifyFail. The trigger field is the only state the
 * static bodies read.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ProjectBase$24$2$1 extends Completion {
    final IAM2ProjectBase$24$2 outer;
    /**
     * Trigger of the job-creating step, used by the innermost bodies to continue or fail the flow.
     */
    private final FlowTrigger trigger;

    IAM2ProjectBase$24$2$1(IAM2ProjectBase$24$2 outer, AsyncBackup target, AsyncBackup[] asyncBackups, FlowTrigger tg) {
        super(target, asyncBackups);
        this.outer = outer;
        this.trigger = tg;
        // Hands the completion to the thread-context aspect after outer and trigger are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new IAM2ProjectBase$24$2$1$OnSuccessSingleCallClosure(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new IAM2ProjectBase$24$2$1$OnFailSingleCallClosure(new Object[]{this, errorCode}));
    }

    /**
     * Innermost body of success, reached through NotifyNextClosure.
     */
    static final void notifyNext(IAM2ProjectBase$24$2$1 callback) {
        callback.trigger.next();
    }

    // makes sure the completion is only answered once
    static final void onSuccessSingleCall(IAM2ProjectBase$24$2$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new IAM2ProjectBase$24$2$1$NotifyNextClosure(new Object[]{completion}));
    }

    /**
     * Innermost body of fail; the scheduler's error code is passed to the flow unchanged.
     */
    static final void notifyFail(IAM2ProjectBase$24$2$1 callback, ErrorCode errorCode) {
        callback.trigger.fail(errorCode);
    }

    /**
     * Middle layer of fail: wraps the completion and error code for the single-call advice, whose
     * closure leads to notifyFail.
     */
    static final void onFailSingleCall(IAM2ProjectBase$24$2$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new IAM2ProjectBase$24$2$1$NotifyFailClosure(new Object[]{completion, errorCode}));
    }
}
