/*
 * Queues and runs the removal of virtual IDs from one project as a task on a sync chain. run first
 * applies thread-context advice and then passes through AsyncBackupAspect and LogSafeAspect around
 * advice. It reaches run_aroundBody0, which asks the project base to remove the IDs. The
 * completion created there sends the reply and advances the chain, so the chain is not released
 * until that completion fires.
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
import org.fenlario.iam2.message.RemoveIAM2VirtualIDsFromProjectMsg;
import org.fenlario.iam2.message.RemoveIAM2VirtualIDsFromProjectReply;

class IAM2ProjectBase$3 extends ChainTask {

    final IAM2ProjectBase outer;
    private final RemoveIAM2VirtualIDsFromProjectMsg msg;
    private final RemoveIAM2VirtualIDsFromProjectReply reply;


    IAM2ProjectBase$3(final IAM2ProjectBase outer, final AsyncBackup parent, final AsyncBackup[] others, final RemoveIAM2VirtualIDsFromProjectMsg msg, final RemoveIAM2VirtualIDsFromProjectReply reply) {
        super(parent, others);
    	this.outer = outer;
        this.msg = msg;
        this.reply = reply;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            // Placed in finally so the mask-words advice still runs even when the thread-context
            // advice throws.
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * The signature is the task name, so tasks for the same project uuid share one signature.
     */
    @Override
    public String getSyncSignature() {
        return getName();
    }

    @Override
    public void run(final SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new IAM2ProjectBase$3$AjcClosure3(args));
    }

    @Override
    public String getName() {
        // For a project with uuid "p1" this gives "add/remove-IAM2VirtualIDs-to-Project-p1".
        return String.format("add/remove-IAM2VirtualIDs-to-Project-%s", outer.self.getUuid());
    }

    static final void run_aroundBody0(IAM2ProjectBase$3 task, SyncTaskChain chain) {
        // The message serves as both the parent backup of the completion and the request passed
        // on; the completion receives the chain so it can call next().
        task.outer.removeIAM2VirtualIDs(task.msg, new IAM2ProjectBase$3$1(task, task.msg, new AsyncBackup[] {}, task.msg, task.reply, chain));
    }

    /**
     * Middle layer, reached from the AsyncBackupAspect closure; it wraps the actual removal in
     * LogSafeAspect advice.
     */
    static final void run_aroundBody2(IAM2ProjectBase$3 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new IAM2ProjectBase$3$AjcClosure1(args));
    }
}
