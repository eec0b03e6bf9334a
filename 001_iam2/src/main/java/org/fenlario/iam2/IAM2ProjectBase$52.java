/*
 * Callback that, when done fires, marks the owning project Deleted, saves it through the _access$1
 * object's updateAndRefresh, stores the result back into self and then reports success; unlike
 * IAM2ProjectBase$50 it runs no aspect advice.
 */
package org.fenlario.iam2;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.iam2.entity.ProjectState;

class IAM2ProjectBase$52 extends NoErrorCompletion {
    final IAM2ProjectBase this$0;
    private final Completion val$completion;

    IAM2ProjectBase$52(IAM2ProjectBase this$0, AsyncBackup[] tail, Completion val$completion) {
        super(tail);
        this.this$0 = this$0;
        this.val$completion = val$completion;
    }

    @Override
    public void done() {
        IAM2ProjectBase._access$0(this$0).setState(ProjectState.Deleted);
        this$0.self = IAM2ProjectBase._access$1(this$0).updateAndRefresh(IAM2ProjectBase._access$0(this$0));
        // success is called only after self has been replaced, so the caller is told after the
        // save has returned.
        this.val$completion.success();
    }
}
