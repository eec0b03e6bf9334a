/*
 * Done handler of the add-resource flow that reports the recorded resource uuid to the caller's
 * completion. handle runs the thread-context before-advice, then the async-backup around-advice.
 * That advice's closure calls handle_aroundBody0 directly, with no single-call guard in between.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class IAM2ProjectBase$2$4 extends FlowDoneHandler {
    final IAM2ProjectBase$2 parent;
    private final ReturnValueCompletion completion;

    IAM2ProjectBase$2$4(IAM2ProjectBase$2 parent, AsyncBackup randomImportant, AsyncBackup[] importantObjects, ReturnValueCompletion completion) {
        super(randomImportant, importantObjects);
        this.parent = parent;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        Object[] args = new Object[]{this, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new IAM2ProjectBase$2$4$AjcClosure1(args));
    }

    static final void handle_aroundBody0(IAM2ProjectBase$2$4 ajc$this, Map data) {
        // The data map is not read; the uuid comes from the shared ShareFlow field, which is still
        // null if the create step did not run.
        ajc$this.completion.success(ajc$this.parent.resourceUuid);
    }
}
