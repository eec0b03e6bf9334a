/*
 * NoErrorCompletion that forwards its done signal to a captured WhileCompletion, letting a step
 * inside a while-style loop report that it has finished. done applies the thread-context before
 * advice, then hands this completion to the AsyncBackup around advice through AjcClosure3. Its
 * body, done_aroundBody2, wraps the call again in the CompletionSingleCall around advice through
 * AjcClosure1, and only that innermost body, done_aroundBody0, calls done on the WhileCompletion.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileCompletion;

class IAM2AttributeHelper$9 extends NoErrorCompletion {
    final IAM2AttributeHelper this$0;
    private final WhileCompletion val$completion;

    IAM2AttributeHelper$9(IAM2AttributeHelper this$0, AsyncBackup[] $anonymous0, WhileCompletion whileCompletion) {
        super($anonymous0);
        this.this$0 = this$0;
        this.val$completion = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        // AsyncBackup advice wraps the CompletionSingleCall advice, which wraps the body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new IAM2AttributeHelper$9$AjcClosure3(new Object[]{this}));
    }

    /**
     * Innermost body: the only place the WhileCompletion is told this step has finished.
     */
    static final void done_aroundBody0(IAM2AttributeHelper$9 completion) {
        completion.val$completion.done();
    }

    /**
     * Middle layer, reached from AjcClosure3; it adds no logic of its own beyond handing the call
     * to the CompletionSingleCall advice.
     */
    static final void done_aroundBody2(IAM2AttributeHelper$9 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(completion,
                new IAM2AttributeHelper$9$AjcClosure1(new Object[]{completion}));
    }
}
