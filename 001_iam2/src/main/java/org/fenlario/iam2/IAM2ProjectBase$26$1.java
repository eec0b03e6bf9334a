/*
 * Completion for the remove-login-expired API. On success it publishes the event; on failure it
 * first sets the error code on the event and then publishes it. In both cases it then advances the
 * sync task chain, and it calls none of the thread-context, async-backup or single-call advice.
 */
package org.fenlario.iam2;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.api.APIRemoveIAM2ProjectLoginExpiredEvent;

class IAM2ProjectBase$26$1 extends Completion {
    final IAM2ProjectBase$26 task;
    private final APIRemoveIAM2ProjectLoginExpiredEvent event;
    private final SyncTaskChain chain;

    IAM2ProjectBase$26$1(IAM2ProjectBase$26 task, AsyncBackup backup, AsyncBackup[] backups, APIRemoveIAM2ProjectLoginExpiredEvent event, SyncTaskChain chain) {
        super(backup, backups);
        this.task = task;
        this.event = event;
        this.chain = chain;
    }

    @Override
    public void success() {
        IAM2ProjectBase._access$2(IAM2ProjectBase$26._access$0(this.task)).publish(this.event);
        this.chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.event.setError(errorCode);
        // The same event is published on both paths; only the error field differs.
        IAM2ProjectBase._access$2(IAM2ProjectBase$26._access$0(this.task)).publish(this.event);
        this.chain.next();
    }
}
