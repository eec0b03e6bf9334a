/*
 * Callback for deleting an IAM2 project that publishes the captured APIDeleteIAM2ProjectEvent
 * through the _access$2 object on both outcomes; unlike IAM2ProjectBase$51 it runs no aspect
 * advice.
 */
package org.fenlario.iam2;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.api.APIDeleteIAM2ProjectEvent;

class IAM2ProjectBase$53 extends Completion {
    final IAM2ProjectBase this$0;
    private final APIDeleteIAM2ProjectEvent val$evt;

    IAM2ProjectBase$53(IAM2ProjectBase this$0, AsyncBackup $parent, AsyncBackup[] $tail, APIDeleteIAM2ProjectEvent val$evt) {
        super($parent, $tail);
        this.this$0 = this$0;
        this.val$evt = val$evt;
    }

    @Override
    public void success() {
        IAM2ProjectBase._access$2(this$0).publish(this.val$evt);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error is set before publishing, so listeners get the failure in the one event sent.
        this.val$evt.setError(errorCode);
        IAM2ProjectBase._access$2(this$0).publish(this.val$evt);
    }
}
