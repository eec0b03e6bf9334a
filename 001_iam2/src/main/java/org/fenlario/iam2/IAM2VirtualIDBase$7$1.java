/*
 * Completion for an add-roles request that replies through the object returned by the base's
 * _access$3 accessor and then advances the sync task chain. Unlike the aspect-wrapped completion,
 * it runs its body directly.
 */
package org.fenlario.iam2;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.message.AddRolesToIAM2VirtualIDMsg;
import org.fenlario.iam2.message.AddRolesToIAM2VirtualIDReply;

class IAM2VirtualIDBase$7$1 extends Completion {
    final IAM2VirtualIDBase$7 handler;
    private final AddRolesToIAM2VirtualIDMsg msg;
    private final AddRolesToIAM2VirtualIDReply reply;
    private final SyncTaskChain chain;

    IAM2VirtualIDBase$7$1(final IAM2VirtualIDBase$7 handler, final AsyncBackup backup, final AsyncBackup[] backups, final AddRolesToIAM2VirtualIDMsg msg, final AddRolesToIAM2VirtualIDReply reply, final SyncTaskChain chain) {
        super(backup, backups);
        this.handler = handler;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
    }

    @Override
    public void success() {
        // On success the reply is sent as prepared, with no error set here.
        IAM2VirtualIDBase._access$3(this.handler.base).reply(this.msg, this.reply);
        this.chain.next();
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        // Setting the error first marks the reply as failed, and the chain advances on this path
        // too, so a failure does not stall the chain.
        this.reply.setError(errorCode);
        IAM2VirtualIDBase._access$3(this.handler.base).reply(this.msg, this.reply);
        this.chain.next();
    }
}
