/*
 * Bridges a no-error completion to a WhileCompletion. Calling done() first installs the thread
 * context. It then passes through an async-backup around-advice and a single-call around-advice
 * before the innermost step tells the wrapped WhileCompletion it is done. The backups given to the
 * constructor go to the superclass, and the thread context is captured when the object is built.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileCompletion;

class IAM2ProjectBase$15 extends NoErrorCompletion
{
    final IAM2ProjectBase base;
    /**
     * Loop completion that is notified once this one finishes.
     */
    private final WhileCompletion whileCompletion;

    IAM2ProjectBase$15(IAM2ProjectBase base, AsyncBackup[] backups, WhileCompletion completion)
    {
        super(backups);
        this.base = base;
        this.whileCompletion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done()
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new IAM2ProjectBase$15$AjcClosure3(os));
    }

    static final void done_aroundBody0(IAM2ProjectBase$15 completion)
    {
        // This innermost step runs only if the around-advice wrapping it proceeds.
        completion.whileCompletion.done();
    }

    // guards done() so that it only takes effect once
    static final void done_aroundBody2(IAM2ProjectBase$15 completion)
    {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(completion,
                new IAM2ProjectBase$15$AjcClosure1(os));
    }
}
