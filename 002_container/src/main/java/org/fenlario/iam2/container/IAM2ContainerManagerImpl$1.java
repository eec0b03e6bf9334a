/*
 * Chain task that applies one request to set a project's container cluster, keyed for syncing by a
 * signature built from the project UUID alone. run applies SetThreadContextAspect before-advice,
 * then AsyncBackupAspect around advice whose closure calls run_aroundBody2. That method wraps
 * LogSafeAspect around advice whose closure reaches run_aroundBody0. The body calls the manager's
 * setProjectContainerForIt with a new completion that publishes the event and advances the chain.
 */
package org.fenlario.iam2.container;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;

class IAM2ContainerManagerImpl$1 extends ChainTask {
    private final APISetIAM2ProjectContainerClusterMsg msg;
    private final APISetIAM2ProjectContainerClusterEvent evt;

    final IAM2ContainerManagerImpl manager;

    IAM2ContainerManagerImpl$1(IAM2ContainerManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, final APISetIAM2ProjectContainerClusterMsg msg, final APISetIAM2ProjectContainerClusterEvent event) {
        super(backup, backups);
        this.manager = manager;

        this.msg = msg;
        this.evt = event;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            // PassMaskWordsAspect after-advice sits in finally so it still runs if the
            // thread-context after-advice throws.
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public void run(final SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new IAM2ContainerManagerImpl$1$AjcClosure3(args));
    }

    public String getSyncSignature() {
        // For project UUID abc this gives set-iam2-project-abc-container-ref; the cluster id is
        // left out, so every request for one project shares a signature.
        return String.format("set-iam2-project-%s-container-ref", msg.getUuid());
    }

    public String getName() {
        // Unlike the signature, the name includes the cluster, e.g.
        // set-iam2-project-abc-with-container-cluster-c1.
        return String.format("set-iam2-project-%s-with-container-cluster-%s", msg.getUuid(), msg.getClusterId());
    }

    // advised body of run(), reached through the aspect closures
    static final void run_aroundBody0(IAM2ContainerManagerImpl$1 task, SyncTaskChain chain) {
        // The chain is passed twice: once in the completion's AsyncBackup slot, and once as the
        // chain that the completion advances after publishing.
        task.manager.setProjectContainerForIt(task.msg, new IAM2ContainerManagerImpl$1$1(task, chain, new AsyncBackup[0], task.evt, chain));
    }

    static final void run_aroundBody2(IAM2ContainerManagerImpl$1 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new IAM2ContainerManagerImpl$1$AjcClosure1(args));
    }
}
