/*
 * Runs one add-virtual-IDs request as a step of a synchronized task chain. It calls the enclosing
 * project's addIAM2VirtualIDsToProject with the stored message and a callback that holds the reply
 * and the chain. Both the task's name and its sync signature come from the project UUID.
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
import org.fenlario.iam2.message.AddIAM2VirtualIDsToProjectMsg;
import org.fenlario.iam2.message.AddIAM2VirtualIDsToProjectReply;

class IAM2ProjectBase$9 extends ChainTask {
    /**
     * Enclosing project object, which supplies the UUID for the name and performs the actual add.
     */
    final /* synthetic */ IAM2ProjectBase this$0;

    private final AddIAM2VirtualIDsToProjectMsg msg;

    private final AddIAM2VirtualIDsToProjectReply reply;

    IAM2ProjectBase$9(
            IAM2ProjectBase this$0,
            AsyncBackup backup,
            AsyncBackup[] backups, AddIAM2VirtualIDsToProjectMsg msg, AddIAM2VirtualIDsToProjectReply reply) {
        super(backup, backups);
        this.this$0 = this$0;
        this.msg = msg;
        this.reply = reply;
        // The finally block makes the mask-words advice run even when the thread-context advice
        // throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * Same as the name, so every task for the same project UUID carries the same signature.
     */
    @Override
    public String getSyncSignature() {
        return getName();
    }

    // the chain body runs wrapped by the thread-context, async-backup and log-safe advice
    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the task and slot 1 the chain, and the closure reads them by position, so
        // the order matters.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new IAM2ProjectBase$9$AjcClosure3(state));
    }

    /**
     * For a project UUID of abc this gives add/remove-IAM2VirtualIDs-to-Project-abc.
     */
    @Override
    public String getName() {
        return String.format("add/remove-IAM2VirtualIDs-to-Project-%s", this$0.self.getUuid());
    }

    /**
     * Innermost body: the callback receives the message, an empty backup array, the message again,
     * the reply and the chain.
     */
    static final void run_aroundBody0(IAM2ProjectBase$9 task, SyncTaskChain chain) {
        task.this$0.addIAM2VirtualIDsToProject(task.msg, new IAM2ProjectBase$9$1(task, task.msg, new AsyncBackup[]{}, task.msg, task.reply, chain));
    }

    /**
     * Adds the log-safe around advice, packing task and chain into the same slots for its closure.
     */
    static final void run_aroundBody2(IAM2ProjectBase$9 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = task;
        state[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new IAM2ProjectBase$9$AjcClosure1(state));
    }
}
