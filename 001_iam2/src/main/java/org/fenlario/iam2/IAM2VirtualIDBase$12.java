/*
 * Per-item completion for a While loop; finishing it signals the stored WhileCompletion. done()
 * applies thread-context before-advice, then wraps the rest in AjcClosure3 for AsyncBackupAspect.
 * That aspect's proceed runs done_aroundBody2, which wraps done_aroundBody0 in AjcClosure1 for
 * CompletionSingleCallAspect. Only when that last aspect proceeds does whileCompletion.done() run.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileCompletion;

class IAM2VirtualIDBase$12 extends NoErrorCompletion {
    IAM2VirtualIDBase$12(final IAM2VirtualIDBase base, final AsyncBackup[] backups, final WhileCompletion whileCompletion) {
        super(backups);
        this.base = base;
        this.whileCompletion = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        // Before-advice comes first, so thread-context setup precedes the backup and single-call
        // wrappers.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        final AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        final Object[] args = { this };
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new IAM2VirtualIDBase$12$AjcClosure3(args));
    }

    static final void done_aroundBody0(final IAM2VirtualIDBase$12 ajc$this) {
        // Innermost step and the only place the loop completion is reached.
        ajc$this.whileCompletion.done();
    }

    // the single-call aspect wraps the actual completion call
    static final void done_aroundBody2(final IAM2VirtualIDBase$12 ajc$this) {
        final CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        final Object[] args = { ajc$this };
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(ajc$this, new IAM2VirtualIDBase$12$AjcClosure1(args));
    }

    final IAM2VirtualIDBase base;

    /**
     * Loop completion for this item; the caller supplies it along with the backups array.
     */
    private final WhileCompletion whileCompletion;
}
