/*
 * Chain task that removes expired logins from one IAM2 project. Its sync signature is built from
 * the project's UUID, so every such task for the same project shares one key. Before runBody runs,
 * run passes through SetThreadContextAspect's before advice, AsyncBackupAspect's around advice and
 * LogSafeAspect's around advice. runBody then calls removeIAM2ProjectLoginExpired with a
 * completion that publishes the event and releases the chain.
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
import org.fenlario.iam2.api.APIRemoveIAM2ProjectLoginExpiredEvent;
import org.fenlario.iam2.api.APIRemoveIAM2ProjectLoginExpiredMsg;

class IAM2ProjectBase$22 extends ChainTask {
    final IAM2ProjectBase base;
    private final APIRemoveIAM2ProjectLoginExpiredMsg val$msg;
    private final APIRemoveIAM2ProjectLoginExpiredEvent val$event;

    IAM2ProjectBase$22(IAM2ProjectBase iAM2ProjectBase, AsyncBackup $anonymous0, AsyncBackup[] $anonymous1, APIRemoveIAM2ProjectLoginExpiredMsg aPIRemoveIAM2ProjectLoginExpiredMsg, APIRemoveIAM2ProjectLoginExpiredEvent aPIRemoveIAM2ProjectLoginExpiredEvent) {
        super($anonymous0, $anonymous1);
        this.base = iAM2ProjectBase;
        this.val$msg = aPIRemoveIAM2ProjectLoginExpiredMsg;
        this.val$event = aPIRemoveIAM2ProjectLoginExpiredEvent;
        // The finally block lets PassMaskWordsAspect's after advice run even if the thread-context
        // advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
        finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // For a project whose UUID is abc, the signature is remove-iam2-project-login-expired-abc.
        return String.format("remove-iam2-project-login-expired-%s", this.base.self.getUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new IAM2ProjectBase$22$AjcClosure3(new Object[]{this, chain}));
    }

    @Override
    public String getName() {
        // The name equals the signature, so both identify the same per-project key.
        return this.getSyncSignature();
    }

    // The chain itself is passed as the completion's async backup.
    static final void runBody(IAM2ProjectBase$22 ajc$this, SyncTaskChain chain) {
        ajc$this.base.removeIAM2ProjectLoginExpired(ajc$this.val$msg, new IAM2ProjectBase$22$1(ajc$this, chain, new AsyncBackup[0], ajc$this.val$event, chain));
    }

    static final void runGuarded(IAM2ProjectBase$22 ajc$this, SyncTaskChain chain) {
        // AjcClosure1 carries the task and chain into LogSafeAspect's advice, which proceeds into
        // runBody.
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(ajc$this, new IAM2ProjectBase$22$AjcClosure1(new Object[]{ajc$this, chain}));
    }
}
