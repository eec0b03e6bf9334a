/*
 * Finishes the shared flow's success path by calling the caller's completion once the flow reports
 * done. Construction runs HasThreadContextAspect's after advice on the new handler. handle first
 * sets the thread context, then runs its body inside AsyncBackupAspect's around advice, using a
 * closure that holds this handler and the result map.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class IAM2AttributeHelper$2$4 extends FlowDoneHandler {
    /**
     * The caller's completion is also handed to the superclass as the backup, with an empty array
     * of extra backups.
     */
    IAM2AttributeHelper$2$4(final IAM2AttributeHelper$2 outer, final AsyncBackup backup, final AsyncBackup[] backups, final NoErrorCompletion completion) {
        super(backup, backups);
        this.this$1 = outer;
        this.completion = completion;
        final HasThreadContextAspect aspectOf = HasThreadContextAspect.aspectOf();
        aspectOf.ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void handle(final Map data) {
        final IAM2AttributeHelper$2$4$AjcClosure1 closure = new IAM2AttributeHelper$2$4$AjcClosure1(new Object[] { this, data });
        final AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, closure);
    }
    
    // body of handle(), invoked through the around advice
    static final void handle_aroundBody0(final IAM2AttributeHelper$2$4 handler, final Map map) {
        // The result map is ignored; on success the handler only signals the caller.
        handler.completion.done();
    }
    
    private final NoErrorCompletion completion;
    final IAM2AttributeHelper$2 this$1;
}
