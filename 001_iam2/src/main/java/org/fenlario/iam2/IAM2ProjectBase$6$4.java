/*
 * Callback for one extension in a rollback loop: success records the extension's simple class name
 * in needRollbackExtension and marks the step done, while failure is only logged at debug level
 * and also marks the step done, so one extension's failure does not stop the loop over the others.
 */
package org.fenlario.iam2;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ProjectBase$6$4 extends Completion {
    final IAM2ProjectBase$46 this$1;
    private final IAM2ProjectExtensionPoint val$ext;
    private final WhileCompletion val$wc;

    IAM2ProjectBase$6$4(IAM2ProjectBase$46 this$0, AsyncBackup $parent, AsyncBackup[] $tail, IAM2ProjectExtensionPoint val$ext, WhileCompletion val$wc) {
        super($parent, $tail);
        this$1 = this$0;
        this.val$ext = val$ext;
        this.val$wc = val$wc;
    }

    @Override
    public void success() {
        this$1.needRollbackExtension.add(this.val$ext.getClass().getSimpleName());
        this.val$wc.done();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        IAM2ProjectBase.logger.debug(String.format("failed to rollback %s, because %s", this.val$ext.getClass().getSimpleName(), errorCode));
        // done instead of addError and allDone keeps the loop going, and this callback never adds
        // an error to the list.
        this.val$wc.done();
    }
}
