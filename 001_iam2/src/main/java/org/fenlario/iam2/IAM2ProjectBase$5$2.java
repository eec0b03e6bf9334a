/*
 * Completion for one step of a WhileCompletion loop: success marks the step done so the loop moves
 * on, while failure records the error and ends the whole loop at once.
 */
package org.fenlario.iam2;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ProjectBase$5$2 extends Completion {
    final IAM2ProjectBase$5 this$1;
    private final WhileCompletion val$wc;

    IAM2ProjectBase$5$2(IAM2ProjectBase$5 this$0, AsyncBackup $parent, AsyncBackup[] $tail, WhileCompletion val$wc) {
        super($parent, $tail);
        this$1 = this$0;
        this.val$wc = val$wc;
    }

    @Override
    public void success() {
        this.val$wc.done();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error is added before allDone so the loop's final callback finds it in its error
        // list.
        this.val$wc.addError(errorCode);
        this.val$wc.allDone();
    }
}
