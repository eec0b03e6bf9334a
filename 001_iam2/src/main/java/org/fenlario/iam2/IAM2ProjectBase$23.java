/*
 * Completion that passes its outcome unchanged to another Completion held in val$completion. It
 * wraps that relay in three advice layers: SetThreadContextAspect before advice, AsyncBackupAspect
 * around advice and CompletionSingleCallAspect around advice. success leads through AjcClosure3,
 * successGuarded and AjcClosure1 to successBody. fail leads through AjcClosure7, failGuarded and
 * AjcClosure5 to failBody, with the ErrorCode carried in each closure's state.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ProjectBase$23 extends Completion {
    final IAM2ProjectBase base;
    /**
     * Target of every relay; this class adds no result of its own.
     */
    private final Completion val$completion;

    IAM2ProjectBase$23(IAM2ProjectBase iAM2ProjectBase, AsyncBackup $anonymous0, AsyncBackup[] $anonymous1, Completion completion) {
        super($anonymous0, $anonymous1);
        this.base = iAM2ProjectBase;
        this.val$completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new IAM2ProjectBase$23$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new IAM2ProjectBase$23$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void successBody(IAM2ProjectBase$23 ajc$this) {
        ajc$this.val$completion.success();
    }

    // Ensures the completion is only called once.
    static final void successGuarded(IAM2ProjectBase$23 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new IAM2ProjectBase$23$AjcClosure1(new Object[]{ajc$this}));
    }

    static final void failBody(IAM2ProjectBase$23 ajc$this, ErrorCode errorCode) {
        // The error code is passed on as received, so the wrapped completion sees the same error
        // object.
        ajc$this.val$completion.fail(errorCode);
    }

    // Ensures the completion is only called once.
    static final void failGuarded(IAM2ProjectBase$23 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new IAM2ProjectBase$23$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
