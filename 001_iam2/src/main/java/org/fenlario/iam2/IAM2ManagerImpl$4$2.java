/*
 * Adapts a Completion result into one step of a WhileCompletion loop: success marks the current
 * item done, while failure records the ErrorCode on the loop and calls allDone instead of done.
 */
package org.fenlario.iam2;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ManagerImpl$4$2 extends Completion {
    final IAM2ManagerImpl$4 this$1;
    /**
     * Loop handle that both callbacks report to.
     */
    private final WhileCompletion val$wc;

    IAM2ManagerImpl$4$2(IAM2ManagerImpl$4 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, WhileCompletion whileCompletion) {
        super(asyncBackup, asyncBackupArr);
        this.this$1 = outer;
        this.val$wc = whileCompletion;
    }

    @Override
    public void success() {
        this.val$wc.done();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.val$wc.addError(errorCode);
        this.val$wc.allDone();
    }
}
