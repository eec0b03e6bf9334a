/*
 * Handles a failed project flow by failing the caller's completion with the flow's error. handle
 * applies thread-context advice and then AsyncBackupAspect around advice, which proceeds through a
 * closure into handle_aroundBody0.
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

class IAM2ProjectBase$32 extends FlowErrorHandler {
    final IAM2ProjectBase outer;
    private final Completion completion;

    /**
     * The completion received here is the one later failed when the flow reports an error.
     */
    IAM2ProjectBase$32(final IAM2ProjectBase outer, final AsyncBackup parent, final AsyncBackup[] others, final Completion completion) {
        super(parent, others);
        this.outer = outer;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The slots are this handler, the error and the data map; the closure reads the error and
        // the map back from slots 1 and 2.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new IAM2ProjectBase$32$AjcClosure1(args));
	}

    /**
     * The data map is ignored; only the error code reaches the completion.
     */
    static final void handle_aroundBody0(IAM2ProjectBase$32 handler, ErrorCode errCode, Map data) {
        handler.completion.fail(errCode);
    }
}
