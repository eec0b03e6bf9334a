/*
 * Callback for deleting an IAM2 project that answers by publishing the captured
 * APIDeleteIAM2ProjectEvent on the owning IAM2ProjectBase's bus: unchanged on success, with the
 * error set on failure. success and fail each set the thread context, then run AsyncBackupAspect's
 * around advice, which proceeds into an aroundBody method that wraps CompletionSingleCallAspect's
 * around advice, which in turn proceeds into the body that publishes. Each closure gets an Object
 * array with this first and, for fail, the ErrorCode second.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.api.APIDeleteIAM2ProjectEvent;

class IAM2ProjectBase$51 extends Completion {
    final IAM2ProjectBase this$0;
    private final APIDeleteIAM2ProjectEvent val$evt;

    IAM2ProjectBase$51(IAM2ProjectBase this$0, AsyncBackup $parent, AsyncBackup[] $tail, APIDeleteIAM2ProjectEvent val$evt) {
        super($parent, $tail);
        this.this$0 = this$0;
        this.val$evt = val$evt;
        // HasThreadContextAspect's after advice runs on each new instance once its fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // Success path: thread context first, then the async backup advice proceeds through
        // AjcClosure3 into success_aroundBody2.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new IAM2ProjectBase$51$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Two slots because the fail closures read this at index 0 and the ErrorCode at index 1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new IAM2ProjectBase$51$AjcClosure7(args));
    }

    /**
     * Innermost success body, reached through AjcClosure1 once the single-call advice proceeds.
     */
    static final void success_aroundBody0(IAM2ProjectBase$51 completion) {
        completion.this$0.bus.publish(completion.val$evt);
    }

    static final void success_aroundBody2(IAM2ProjectBase$51 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new IAM2ProjectBase$51$AjcClosure1(args));
    }

    /**
     * Innermost fail body, reached through AjcClosure5; the same event object is published as on
     * success, now carrying the error.
     */
    static final void fail_aroundBody4(IAM2ProjectBase$51 completion, ErrorCode errorCode) {
        // The error is set before publishing, so the single event sent carries the failure.
        completion.val$evt.setError(errorCode);
        completion.this$0.bus.publish(completion.val$evt);
    }

    static final void fail_aroundBody6(IAM2ProjectBase$51 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new IAM2ProjectBase$51$AjcClosure5(args));
    }
}
