/*
 * Error handler for a workflow that passes the flow's error code on to a stored Completion. handle
 * runs SetThreadContextAspect's before advice, then AsyncBackupAspect's around advice with
 * AjcClosure1. The closure's body, handle_aroundBody0, calls completion.fail with the same error
 * code and does not read the data map.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ProjectBase$13 extends FlowErrorHandler {
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
        // This order fixes the indexes AjcClosure1 reads, with the error code at 1 and the data at
        // 2.
        Object[] state = new Object[] {this, errCode, data};
        backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new IAM2ProjectBase$13$AjcClosure1(state));
    }
    static final void handle_aroundBody0(IAM2ProjectBase$13 prj0, ErrorCode errCode, Map data) {
        prj0.completion.fail(errCode);
    }

	IAM2ProjectBase$13(final IAM2ProjectBase outer, AsyncBackup asyncBackup, AsyncBackup[] backups, final Completion completion)
    {
        super(asyncBackup, backups);
        this.outer = outer;
        this.completion = completion;
        // HasThreadContextAspect's after advice runs only once completion is assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Inner class fields
    final IAM2ProjectBase outer;
    private final Completion completion;
}
