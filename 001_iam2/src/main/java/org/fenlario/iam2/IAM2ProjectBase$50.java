/*
 * Callback that, once done fires, marks the owning project Deleted, saves it through dbf, keeps
 * the returned object and then reports success to the caller's Completion. The constructor runs
 * HasThreadContextAspect's after advice on each new instance.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.iam2.entity.ProjectState;

class IAM2ProjectBase$50 extends NoErrorCompletion {
    final IAM2ProjectBase this$0;
    private final Completion val$completion;

    IAM2ProjectBase$50(IAM2ProjectBase this$0, AsyncBackup[] tail, Completion val$completion) {
        super(tail);
        this.this$0 = this$0;
        this.val$completion = val$completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        // woven advice: thread context, then async backup around the single-call guard
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        // The array holds only this at index 0, which is the slot both closures read.
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new IAM2ProjectBase$50$AjcClosure3(args));
    }

    /**
     * Innermost layer, reached through AjcClosure1 once the single-call advice proceeds; this is
     * where the state change and the success call happen.
     */
    static final void done_aroundBody0(IAM2ProjectBase$50 completion) {
        completion.this$0.self.setState(ProjectState.Deleted);
        // The object returned by updateAndRefresh replaces self, so later code in IAM2ProjectBase
        // works with that result rather than the object changed here.
        completion.this$0.self = completion.this$0.dbf.updateAndRefresh(completion.this$0.self);
        completion.val$completion.success();
    }

    /**
     * Middle layer, reached through AjcClosure3 from AsyncBackupAspect's around advice; it wraps
     * the body in CompletionSingleCallAspect's around advice before proceeding through
     * AjcClosure1.
     */
    static final void done_aroundBody2(IAM2ProjectBase$50 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(completion,
                new IAM2ProjectBase$50$AjcClosure1(args));
    }
}
