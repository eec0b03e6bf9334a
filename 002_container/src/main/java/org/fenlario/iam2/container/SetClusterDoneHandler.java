/*
 * Done handler of SetClusterFlow that reports success to the flow's completion. handle first
 * applies SetThreadContextAspect's before-advice, then runs handleBody inside AsyncBackupAspect's
 * around advice through a SetClusterDoneHandlerClosure.
 */
package org.fenlario.iam2.container;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SetClusterDoneHandler extends FlowDoneHandler {
    private final SetClusterFlow owner;

    SetClusterDoneHandler(SetClusterFlow owner, AsyncBackup component, AsyncBackup[] secondary, Completion completion) {
        super(component, secondary);
        this.owner = owner;
        this.completion = completion;
        // The thread-context advice runs after owner and completion are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final Completion completion;

    public void handle(Map data) {
        // The thread context is set before the backup advice wraps the body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the body runs inside the async backup around advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new SetClusterDoneHandlerClosure(new Object[]{this, data}));
    }

    static final void handleBody(SetClusterDoneHandler handler, Map data) {
        // The data map is not read, and success is reported with no result.
        handler.completion.success();
    }
}
