/*
 * Completion for an expunge request that runs inside a synchronous task chain. Whether the expunge
 * succeeds or fails, it sends the reply to the original message over the bus and then calls
 * chain.next(). On failure the error is set on the reply first.
 */
package org.fenlario.iam2;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.message.ExpungeIAM2ProjectMsg;
import org.fenlario.iam2.message.ExpungeIAM2ProjectReply;

class IAM2ProjectBase$21$1 extends Completion {
    final IAM2ProjectBase$17 outer;
    private final ExpungeIAM2ProjectMsg val$msg;
    private final ExpungeIAM2ProjectReply val$reply;
    private final SyncTaskChain val$chain;

    IAM2ProjectBase$21$1(IAM2ProjectBase$17 iAM2ProjectBase$17, AsyncBackup $anonymous0, AsyncBackup[] $anonymous1, ExpungeIAM2ProjectMsg expungeIAM2ProjectMsg, ExpungeIAM2ProjectReply expungeIAM2ProjectReply, SyncTaskChain syncTaskChain) {
        super($anonymous0, $anonymous1);
        this.outer = iAM2ProjectBase$17;
        this.val$msg = expungeIAM2ProjectMsg;
        this.val$reply = expungeIAM2ProjectReply;
        this.val$chain = syncTaskChain;
    }

    @Override
    public void success() {
        this.outer.base.bus.reply(this.val$msg, this.val$reply);
        this.val$chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error goes onto the reply before it is sent, so the caller receives the failure in
        // that same reply object.
        this.val$reply.setError(errorCode);
        this.outer.base.bus.reply(this.val$msg, this.val$reply);
        // Both paths end with next(), so the chain advances whatever the outcome.
        this.val$chain.next();
    }
}
