/*
 * Completion for the database batch that answers the add-virtual-IDs message and then releases the
 * sync task chain.
 */
package org.fenlario.iam2;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.message.AddIAM2VirtualIDsToProjectMsg;
import org.fenlario.iam2.message.AddIAM2VirtualIDsToProjectReply;

class IAM2ProjectBase$14$1 extends Completion {
    public void success() {
        // The reply is sent before chain.next(), so the next queued task starts only after the
        // caller has been answered.
        IAM2ProjectBase._access$2(outer.outer).reply(msg, reply);
        chain.next();
    }

    public void fail(ErrorCode errorCode) {
        // The error is set on the same reply object before sending, so the caller gets one reply
        // either way, carrying the error on failure.
        reply.setError(errorCode);
        IAM2ProjectBase._access$2(outer.outer).reply(msg, reply);
        chain.next();
    }
    // Inner class fields
    final IAM2ProjectBase$14 outer;
    private final AddIAM2VirtualIDsToProjectMsg msg;
    private final AddIAM2VirtualIDsToProjectReply reply;
    private final SyncTaskChain chain;

    IAM2ProjectBase$14$1(final IAM2ProjectBase$14 outer, AsyncBackup asyncBackup, AsyncBackup[] backups, final AddIAM2VirtualIDsToProjectMsg msg, final AddIAM2VirtualIDsToProjectReply reply, final SyncTaskChain chain)
    {
        super(asyncBackup, backups);
        this.outer = outer;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
    }

}
