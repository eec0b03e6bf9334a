/*
 * Completion for a queued set-login-expired task: it publishes the API event and then advances the
 * sync task chain. On failure it first attaches the error code to the event.
 */
package org.fenlario.iam2;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.api.APISetIAM2ProjectLoginExpiredEvent;

class IAM2ProjectBase$29$1 extends Completion {
    final IAM2ProjectBase$29 owner;

    IAM2ProjectBase$29$1(IAM2ProjectBase$29 owner, AsyncBackup arg0, AsyncBackup[] args, APISetIAM2ProjectLoginExpiredEvent event, SyncTaskChain chain) {
        super(arg0, args);
        this.owner = owner;
        this.event = event;
        this.chain = chain;
    }

    private final APISetIAM2ProjectLoginExpiredEvent event;

    private final SyncTaskChain chain;

    @Override
    public void success() {
        owner.outer.eventFacade.publish(event);
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error is set before publishing, so subscribers see the failed event.
        event.setError(errorCode);
        owner.outer.eventFacade.publish(event);
        // Both paths call chain.next() after publishing, so the chain moves on whatever the
        // outcome.
        chain.next();
    }
}
