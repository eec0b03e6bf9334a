/*
 * Done handler for a workflow that reports success to a stored Completion once the flow finishes.
 * handle runs SetThreadContextAspect's before advice, then AsyncBackupAspect's around advice with
 * AjcClosure1. Only the closure's body, handle_aroundBody0, calls completion.success(). The flow
 * data map is carried along but not read by that body.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class IAM2ProjectBase$12 extends FlowDoneHandler {
    public void handle(Map data) {
	    SetThreadContextAspect threadContextAspect = SetThreadContextAspect.aspectOf();
	    threadContextAspect.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);

	    AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
	    Object[] state = new Object[] {this, data};
	    backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new IAM2ProjectBase$12$AjcClosure1(state));
    }
    static final void handle_aroundBody0(IAM2ProjectBase$12 prj0, Map data) {
        prj0.completion.success();
	}

	IAM2ProjectBase$12(final IAM2ProjectBase outer, AsyncBackup asyncBackup, AsyncBackup[] backups, final Completion completion)
    {
        super(asyncBackup, backups);
        this.outer = outer;
        this.completion = completion;
        // HasThreadContextAspect's after advice runs on the new handler once both fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Inner class fields
    final IAM2ProjectBase outer;
    private final Completion completion;
}
