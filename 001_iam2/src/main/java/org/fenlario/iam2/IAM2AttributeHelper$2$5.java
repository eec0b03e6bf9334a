/*
 * Handles the shared flow's failure path by finishing the caller's completion the same way the
 * success path does. As in the done handler, construction triggers HasThreadContextAspect's after
 * advice. handle sets the thread context before running its body inside AsyncBackupAspect's around
 * advice.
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

class IAM2AttributeHelper$2$5 extends FlowErrorHandler {
    IAM2AttributeHelper$2$5(final IAM2AttributeHelper$2 outer, final AsyncBackup backup, final AsyncBackup[] backups, final NoErrorCompletion completion) {
        super(backup, backups);
        this.this$1 = outer;
        this.completion = completion;
        final HasThreadContextAspect aspectOf = HasThreadContextAspect.aspectOf();
        aspectOf.ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void handle(final ErrorCode errorCode, final Map map) {
        // The order of the array matters: the closure reads the error code and map back from slots
        // 1 and 2.
        final IAM2AttributeHelper$2$5$AjcClosure1 closure = new IAM2AttributeHelper$2$5$AjcClosure1(new Object[] { this, errorCode, map });
        final AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, closure);
    }
    
    // body of handle(), invoked through the around advice
    static final void handle_aroundBody0(final IAM2AttributeHelper$2$5 handler, final ErrorCode errorCode, final Map map) {
        // The error code is dropped here, so the caller's done() gives no way to tell a failed
        // flow from a successful one.
        handler.completion.done();
    }
    
    private final NoErrorCompletion completion;
    final IAM2AttributeHelper$2 this$1;
}
