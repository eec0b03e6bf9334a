/*
 * Acts as the completion handed to one remove-roles extension. When the extension calls done, the
 * held WhileCompletion is finished, so the While loop can treat that extension as handled. done
 * restores the thread context and then nests two around advices. The async backup advice runs
 * AjcClosure3, whose done_aroundBody2 wraps done_aroundBody0 in the single-call advice before
 * completion.done is reached.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileCompletion;

class IAM2VirtualIDBase$3$1 extends NoErrorCompletion {
    final IAM2VirtualIDBase$3 flow;
    private final WhileCompletion completion;

    IAM2VirtualIDBase$3$1(final IAM2VirtualIDBase$3 flow, final AsyncBackup[] parentBackups, final WhileCompletion completion) {
        // In IAM2VirtualIDBase$3 the parent backups array holds the same WhileCompletion that
        // completion refers to.
        super(parentBackups);
        this.flow = flow;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] closureState = new Object[]{this};
        // async backup advice first, then the single-call advice in done_aroundBody2
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new IAM2VirtualIDBase$3$1$AjcClosure3(closureState));
    }

    static final void done_aroundBody0(final IAM2VirtualIDBase$3$1 callback) {
        callback.completion.done();
    }

    /**
     * Puts the single-call advice innermost, directly around the call to the wrapped completion.
     */
    static final void done_aroundBody2(final IAM2VirtualIDBase$3$1 callback) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] closureState = new Object[]{callback};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(callback, new IAM2VirtualIDBase$3$1$AjcClosure1(closureState));
    }
}
