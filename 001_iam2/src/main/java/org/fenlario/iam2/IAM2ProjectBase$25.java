/*
 * Chain task that sets a project's login-expired setting under a sync signature built from the
 * project's UUID. run applies the thread-context advice, then the async-backup around advice, then
 * the LogSafe around advice, and then calls setIAM2ProjectLoginExpired. It passes a completion
 * that publishes the event and calls chain.next() on both success and failure.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.iam2.api.APISetIAM2ProjectLoginExpiredEvent;
import org.fenlario.iam2.api.APISetIAM2ProjectLoginExpiredMsg;

class IAM2ProjectBase$25 extends ChainTask {
    final IAM2ProjectBase base;
    private final APISetIAM2ProjectLoginExpiredMsg msg;
    private final APISetIAM2ProjectLoginExpiredEvent event;

    IAM2ProjectBase$25(IAM2ProjectBase base, AsyncBackup backup, AsyncBackup[] backups, APISetIAM2ProjectLoginExpiredMsg msg, APISetIAM2ProjectLoginExpiredEvent event) {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        this.event = event;
        // The try/finally makes the mask-words advice run even if the thread-context advice
        // throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        // For example, a project UUID of "abc" gives "set-iam2-project-login-expired-abc", so all
        // tasks for the same project share one signature.
        return String.format("set-iam2-project-login-expired-%s", this.base.self.getUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new IAM2ProjectBase$25$AjcClosure3(new Object[]{this, chain}));
    }

    /**
     * The name reuses the signature, so the two always match.
     */
    public String getName() {
        return this.getSyncSignature();
    }

    static final void run_aroundBody0(IAM2ProjectBase$25 task, SyncTaskChain chain) {
        // the chain doubles as the async backup of the completion
        task.base.setIAM2ProjectLoginExpired(task.msg, new IAM2ProjectBase$25$1(task, chain, new AsyncBackup[0], task.event, chain));
    }

    /**
     * This is the body the async-backup advice proceeds into; it only adds the LogSafe layer.
     */
    static final void run_aroundBody2(IAM2ProjectBase$25 task, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new IAM2ProjectBase$25$AjcClosure1(new Object[]{task, chain}));
    }
}
