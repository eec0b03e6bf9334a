/*
 * Step callback for a WhileCompletion loop over IAM2ProjectExtensionPoint instances: success
 * records the extension's simple class name in the enclosing IAM2ProjectBase$46's
 * needRollbackExtension and marks the step done, while failure adds the error and ends the loop.
 */
package org.fenlario.iam2;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ProjectBase$6$2 extends Completion {
    final IAM2ProjectBase$46 this$1;
    private final IAM2ProjectExtensionPoint val$ext;
    private final WhileCompletion val$wc;

    IAM2ProjectBase$6$2(IAM2ProjectBase$46 this$0, AsyncBackup $parent, AsyncBackup[] $tail, IAM2ProjectExtensionPoint val$ext, WhileCompletion val$wc) {
        super($parent, $tail);
        this$1 = this$0;
        this.val$ext = val$ext;
        this.val$wc = val$wc;
    }

    @Override
    public void success() {
        // The name is recorded before done, so it is in place before the loop can move on.
        this$1.needRollbackExtension.add(this.val$ext.getClass().getSimpleName());
        this.val$wc.done();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.val$wc.addError(errorCode);
        this.val$wc.allDone();
    }
}
