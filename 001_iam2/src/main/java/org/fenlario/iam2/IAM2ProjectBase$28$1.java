/*
 * Completion given to one extension point while the project's before-expunge hooks run; it reports
 * that extension's outcome to the shared loop completion. On success it reports done to the loop;
 * on failure it records the error and calls allDone instead. Each callback first runs the
 * thread-context before advice and then the async-backup around advice. That advice's closure
 * enters the single-call around advice, which finally runs the plain body.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ProjectBase$28$1 extends Completion {
    /**
     * Enclosing flow step instance; it is kept here but not read by the callbacks.
     */
    final IAM2ProjectBase$28 owner;

    /**
     * The loop completion is stored before the thread-context after advice runs, so the advice
     * sees a fully initialised object.
     */
    IAM2ProjectBase$28$1(IAM2ProjectBase$28 owner, AsyncBackup arg0, AsyncBackup[] args, WhileCompletion wc) {
        super(arg0, args);
        this.owner = owner;
        this.wc = wc;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Per-iteration loop completion; every outcome path ends in a call on it.
     */
    private final WhileCompletion wc;

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // async-backup advice wraps the single-call advice, which wraps the actual body
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new IAM2ProjectBase$28$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new IAM2ProjectBase$28$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Innermost success body: marks this extension's iteration as finished.
     */
    static final void success_aroundBody0(IAM2ProjectBase$28$1 self) {
        self.wc.done();
    }

    /**
     * Middle success layer: hands a closure over self to the single-call advice, which decides
     * whether the innermost body runs.
     */
    static final void success_aroundBody2(IAM2ProjectBase$28$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new IAM2ProjectBase$28$1$AjcClosure1(new Object[]{self}));
    }

    /**
     * Innermost failure body: the error is recorded first, then allDone is called instead of done.
     */
    static final void fail_aroundBody4(IAM2ProjectBase$28$1 self, ErrorCode errorCode) {
        self.wc.addError(errorCode);
        self.wc.allDone();
    }

    /**
     * Middle failure layer, carrying both self and the error code into the single-call advice's
     * closure.
     */
    static final void fail_aroundBody6(IAM2ProjectBase$28$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new IAM2ProjectBase$28$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
