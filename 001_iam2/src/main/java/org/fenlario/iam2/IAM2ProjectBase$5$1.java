/*
 * Completion that forwards success or failure to a flow trigger, with each call passing through
 * three advice layers. success first applies the SetThreadContext before advice. Then the
 * AsyncBackup around advice runs AjcClosure3, which calls success_aroundBody2. That method wraps
 * AjcClosure1 in the CompletionSingleCall around advice, which finally runs success_aroundBody0
 * and calls trigger.next. fail follows the same path through AjcClosure7, fail_aroundBody6,
 * AjcClosure5 and fail_aroundBody4, ending in trigger.fail with the same error code.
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

class IAM2ProjectBase$5$1 extends Completion {
    final IAM2ProjectBase$5 flow;

    private final FlowTrigger trigger;

    IAM2ProjectBase$5$1(IAM2ProjectBase$5 flow,
            AsyncBackup retryInfoBackup,
            AsyncBackup[] aspectBackups,
            FlowTrigger trigger) {
        super(retryInfoBackup, aspectBackups);
        this.flow = flow;
        this.trigger = trigger;
        // Once its fields are set, the constructor hands itself to HasThreadContextAspect's after
        // advice.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new IAM2ProjectBase$5$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new IAM2ProjectBase$5$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(IAM2ProjectBase$5$1 completion) {
        // Innermost success body, reached only after both the AsyncBackup and CompletionSingleCall
        // around advices.
        completion.trigger.next();
    }

    // guards against the completion being called more than once
    static final void success_aroundBody2(IAM2ProjectBase$5$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new IAM2ProjectBase$5$1$AjcClosure1(new Object[]{completion}));
    }

    static final void fail_aroundBody4(IAM2ProjectBase$5$1 completion, ErrorCode errorCode) {
        // The error code given to fail reaches the trigger unchanged.
        completion.trigger.fail(errorCode);
    }

    // guards against the completion being called more than once
    static final void fail_aroundBody6(IAM2ProjectBase$5$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new IAM2ProjectBase$5$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
