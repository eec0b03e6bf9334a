/*
 * Flow done handler that signals the captured NoErrorCompletion when a workflow succeeds. handle
 * applies the thread-context before advice, then wraps this handler and the flow data in
 * IAM2AttributeHelper$8$AjcClosure1 for the AsyncBackup around advice. Proceeding runs
 * handle_aroundBody0, which calls done.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class IAM2AttributeHelper$8 extends FlowDoneHandler {
    final IAM2AttributeHelper this$0;
    private final NoErrorCompletion val$completion;

    IAM2AttributeHelper$8(IAM2AttributeHelper this$0, AsyncBackup $anonymous0, AsyncBackup[] $anonymous1, NoErrorCompletion noErrorCompletion) {
        super($anonymous0, $anonymous1);
        this.this$0 = this$0;
        this.val$completion = noErrorCompletion;
        // Called last, after both fields hold their values.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        // the body runs inside the woven AsyncBackup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new IAM2AttributeHelper$8$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * The flow data is ignored; the body's only effect is done on the stored completion.
     */
    static final void handle_aroundBody0(IAM2AttributeHelper$8 handler, Map data) {
        handler.val$completion.done();
    }
}
