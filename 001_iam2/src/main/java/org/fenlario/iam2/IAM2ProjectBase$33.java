/*
 * Handles a project flow that finished successfully by calling success on the caller's completion.
 * handle applies thread-context advice and then AsyncBackupAspect around advice, which proceeds
 * through a closure into handle_aroundBody0.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class IAM2ProjectBase$33 extends FlowDoneHandler {
    final IAM2ProjectBase outer;
    private final Completion completion;

    IAM2ProjectBase$33(final IAM2ProjectBase outer, final AsyncBackup parent, final AsyncBackup[] others, final Completion completion) {
        super(parent, others);
	this.outer = outer;
	this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 is this handler and slot 1 the data map, which the closure reads back from its
        // state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new IAM2ProjectBase$33$AjcClosure1(args));
	}

    /**
     * The flow's data map is not used; finishing the flow only signals success to the completion.
     */
    static final void handle_aroundBody0(IAM2ProjectBase$33 handler, Map data) {
        handler.completion.success();
    }
}
