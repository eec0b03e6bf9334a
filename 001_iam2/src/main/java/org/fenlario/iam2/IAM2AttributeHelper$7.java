/*
 * Flow error handler that ends an attribute workflow by calling the captured NoErrorCompletion,
 * whatever error code and data arrive. handle first applies the thread-context before advice, then
 * gives the AsyncBackup around advice a closure holding this handler, the error and the data;
 * proceeding through IAM2AttributeHelper$7$AjcClosure1 reaches handle_aroundBody0, which calls
 * done.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2AttributeHelper$7 extends FlowErrorHandler {
    final IAM2AttributeHelper this$0;
    private final NoErrorCompletion val$completion;

    IAM2AttributeHelper$7(IAM2AttributeHelper this$0, AsyncBackup $anonymous0, AsyncBackup[] $anonymous1, NoErrorCompletion noErrorCompletion) {
        super($anonymous0, $anonymous1);
        this.this$0 = this$0;
        this.val$completion = noErrorCompletion;
        // Runs after the fields are assigned, so the after advice sees a fully built handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final ErrorCode errCode, Map data) {
        // the body runs inside the woven AsyncBackup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new IAM2AttributeHelper$7$AjcClosure1(new Object[]{this, errCode, data}));
    }

    /**
     * errCode and data are not read, so an error is neither logged nor passed on; the caller only
     * learns that the flow finished.
     */
    static final void handle_aroundBody0(IAM2AttributeHelper$7 handler, ErrorCode errCode, Map data) {
        handler.val$completion.done();
    }
}
