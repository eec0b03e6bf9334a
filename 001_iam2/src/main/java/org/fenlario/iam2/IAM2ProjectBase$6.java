/*
 * Handler for a flow's successful end that reports success to the captured Completion. handle sets
 * the thread context and runs AsyncBackupAspect's around advice, which proceeds through
 * IAM2ProjectBase$6$AjcClosure1 into handle_aroundBody0; no single-call advice is applied here.
 * The constructor runs HasThreadContextAspect's after advice on each new instance.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class IAM2ProjectBase$6 extends FlowDoneHandler {
    final IAM2ProjectBase this$0;
    private final Completion val$completion;

    IAM2ProjectBase$6(IAM2ProjectBase this$0, AsyncBackup $parent, AsyncBackup[] $tail, Completion val$completion) {
        super($parent, $tail);
        this.this$0 = this$0;
        this.val$completion = val$completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        // woven advice: thread context, then async backup around the handler body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Two slots, this at index 0 and data at index 1, matching what the closure reads.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new IAM2ProjectBase$6$AjcClosure1(args));
    }

    /**
     * data is passed through but not read; only the completion is notified.
     */
    static final void handle_aroundBody0(IAM2ProjectBase$6 handler, Map data) {
        handler.val$completion.success();
    }
}
