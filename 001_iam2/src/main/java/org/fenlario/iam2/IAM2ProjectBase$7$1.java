/*
 * Callback for adding a resource to an IAM2 project inside a SyncTaskChain: it fills the captured
 * AddResourceToIAM2ProjectReply with the returned resource UUID or with the error, sends it as the
 * answer to the AddResourceToIAM2ProjectMsg through the object from IAM2ProjectBase._access$2,
 * then advances the chain.
 */
package org.fenlario.iam2;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.message.AddResourceToIAM2ProjectMsg;
import org.fenlario.iam2.message.AddResourceToIAM2ProjectReply;

class IAM2ProjectBase$7$1 extends ReturnValueCompletion<String> {
    final IAM2ProjectBase$7 this$1;
    private final AddResourceToIAM2ProjectReply val$reply;
    private final AddResourceToIAM2ProjectMsg val$msg;
    private final SyncTaskChain val$chain;

    IAM2ProjectBase$7$1(IAM2ProjectBase$7 this$0, AsyncBackup $parent, AsyncBackup[] $tail, AddResourceToIAM2ProjectReply val$reply, AddResourceToIAM2ProjectMsg val$msg, SyncTaskChain val$chain) {
        super($parent, $tail);
        this$1 = this$0;
        this.val$reply = val$reply;
        this.val$msg = val$msg;
        this.val$chain = val$chain;
    }

    @Override
    public void success(String resourceUuid) {
        this.val$reply.setResourceUUid(resourceUuid);
        IAM2ProjectBase._access$2(IAM2ProjectBase$7._access$0(this$1)).reply(this.val$msg, val$reply);
        // next comes after reply in both branches, so the chain moves on only once this message
        // has been answered; without it the chain is not advanced here.
        this.val$chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.val$reply.setError(errorCode);
        IAM2ProjectBase._access$2(IAM2ProjectBase$7._access$0(this$1)).reply(this.val$msg, val$reply);
        // The failure path also calls next, so an error does not leave the chain waiting.
        this.val$chain.next();
    }
}
