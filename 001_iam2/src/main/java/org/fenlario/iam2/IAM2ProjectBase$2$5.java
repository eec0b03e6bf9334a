/*
 * Error handler of the add-resource flow that fails the caller's completion with the flow's error
 * code. handle applies the thread-context before-advice, then the async-backup around-advice,
 * whose closure invokes handle_aroundBody0. Unlike the completion classes, no single-call guard
 * wraps the body.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ProjectBase$2$5 extends FlowErrorHandler {
    final IAM2ProjectBase$2 parent;
    private final ReturnValueCompletion completion;

    IAM2ProjectBase$2$5(IAM2ProjectBase$2 parent, AsyncBackup randomImportant, AsyncBackup[] importantObjects, ReturnValueCompletion completion) {
        super(randomImportant, importantObjects);
        this.parent = parent;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        Object[] args = new Object[]{this, errCode, data};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new IAM2ProjectBase$2$5$AjcClosure1(args));
    }

    static final void handle_aroundBody0(IAM2ProjectBase$2$5 ajc$this, ErrorCode errCode, Map data) {
        // Only the error code is passed on; the data map is ignored, and no resource uuid is
        // reported on this path.
        ajc$this.completion.fail(errCode);
    }
}
