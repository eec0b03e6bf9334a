/*
 * Completion handed to one project extension's afterCreate; it reports that extension's result to
 * the While loop that runs all extensions. success and fail each set the thread context first.
 * Each then passes through two layers of around advice, AsyncBackupAspect outside and
 * CompletionSingleCallAspect inside, and enters each layer through its own closure class. Only the
 * innermost bodies touch the loop: success calls done, while fail records the error and calls
 * allDone.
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

class IAM2ManagerImpl$16$1 extends Completion {
    /**
     * Loop handle for this one extension; the creating flow also passes it to super as the backup.
     */
    private final WhileCompletion wc;
    final IAM2ManagerImpl$16 flow;

    IAM2ManagerImpl$16$1(IAM2ManagerImpl$16 flow, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion wc) {
        super(backup, backups);
        this.flow = flow;
        this.wc = wc;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new IAM2ManagerImpl$16$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new IAM2ManagerImpl$16$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(IAM2ManagerImpl$16$1 completion) {
        // Reached only after both advice layers have proceeded, through Closure3,
        // success_aroundBody2 and Closure1 in that order.
        completion.wc.done();
    }

    /**
     * Middle layer of success: the call order runs success, AsyncBackup advice, this method,
     * single-call advice, then success_aroundBody0.
     */
    static final void success_aroundBody2(IAM2ManagerImpl$16$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new IAM2ManagerImpl$16$1$AjcClosure1(new Object[]{completion}));
    }

    static final void fail_aroundBody4(IAM2ManagerImpl$16$1 completion, ErrorCode errorCode) {
        completion.wc.addError(errorCode);
        // addError comes first, so the error is already recorded when allDone is called.
        completion.wc.allDone();
    }

    /**
     * Same layering as success: fail, AsyncBackup advice, this method, single-call advice, then
     * fail_aroundBody4.
     */
    static final void fail_aroundBody6(IAM2ManagerImpl$16$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new IAM2ManagerImpl$16$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
