/*
 * Error handler of SetClusterFlow that passes the failing error code to the flow's completion.
 * handle first applies SetThreadContextAspect's before-advice, then runs handleBody inside
 * AsyncBackupAspect's around advice through a SetClusterErrorHandlerClosure that captures this,
 * the error code and the data map.
 */
package org.fenlario.iam2.container;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SetClusterErrorHandler extends FlowErrorHandler {
    private final SetClusterFlow owner;

    SetClusterErrorHandler(SetClusterFlow owner, AsyncBackup component, AsyncBackup[] secondary, Completion completion) {
        super(component, secondary);
        this.owner = owner;
        this.completion = completion;
        // The thread-context advice runs after owner and completion are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final Completion completion;

    public void handle(ErrorCode errCode, Map data) {
        // The thread context is set before the backup advice wraps the body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the body runs inside the async backup around advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new SetClusterErrorHandlerClosure(new Object[]{this, errCode, data}));
    }

    static final void handleBody(SetClusterErrorHandler handler, ErrorCode errCode, Map data) {
        // The data map is not read, and only errCode reaches the caller, unchanged.
        handler.completion.fail(errCode);
    }
}
