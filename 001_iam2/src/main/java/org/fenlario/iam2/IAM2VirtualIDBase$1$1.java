/*
 * Completion given to each extension point while roles are removed from a virtual ID; finishing it
 * tells the surrounding loop that this extension has finished. done() first applies thread-context
 * before-advice. It then wraps the rest in AjcClosure3 for AsyncBackupAspect, whose proceed runs
 * done_aroundBody2. That step wraps done_aroundBody0 in AjcClosure1 for
 * CompletionSingleCallAspect, and that closure's proceed calls the stored WhileCompletion.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileCompletion;

class IAM2VirtualIDBase$1$1 extends NoErrorCompletion {
    IAM2VirtualIDBase$1$1(final IAM2VirtualIDBase$1 flow, final AsyncBackup[] backups, final WhileCompletion whileCompletion) {
        super(backups);
        this.flow = flow;
        this.completion = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        // Before-advice runs ahead of both around-advices, so thread-context setup comes before
        // the backup and single-call wrappers.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] args = { this };
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new IAM2VirtualIDBase$1$1$AjcClosure3(args));
    }

    static final void done_aroundBody0(final IAM2VirtualIDBase$1$1 ajc$this) {
        // Innermost step and the only place the wrapped WhileCompletion is told this item is done.
        ajc$this.completion.done();
    }

    // the single-call aspect wraps the actual completion call
    static final void done_aroundBody2(final IAM2VirtualIDBase$1$1 ajc$this) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        Object[] args = { ajc$this };
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(ajc$this, new IAM2VirtualIDBase$1$1$AjcClosure1(args));
    }

    final IAM2VirtualIDBase$1 flow;

    /**
     * Loop completion for this item; the constructor also passes it in the backups array.
     */
    private final WhileCompletion completion;
}
