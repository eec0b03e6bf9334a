/*
 * Chain task that handles the expunge of one project. run() sets the thread context and enters an
 * async-backup around-advice, then a log-safe around-advice. Finally it hands a new completion to
 * IAM2ProjectBase.access$8. That completion replies to the message and advances the chain, so this
 * task ends only when that call reports back.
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
import org.fenlario.iam2.message.ExpungeIAM2ProjectMsg;
import org.fenlario.iam2.message.ExpungeIAM2ProjectReply;

class IAM2ProjectBase$17 extends ChainTask
{
    final IAM2ProjectBase base;
    private final ExpungeIAM2ProjectMsg msg;
    private final ExpungeIAM2ProjectReply reply;

    IAM2ProjectBase$17(IAM2ProjectBase base, AsyncBackup backup, AsyncBackup[] backups,
            ExpungeIAM2ProjectMsg msg, ExpungeIAM2ProjectReply reply)
    {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        this.reply = reply;
        // The finally block makes the mask-words advice run even if the thread-context advice
        // throws.
        try
        {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
        finally
        {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * The signature equals getName(), so a message UUID of abc gives expunge-project-abc, keying
     * the task by project UUID.
     */
    public String getSyncSignature()
    {
        return getName();
    }

    public void run(SyncTaskChain chain)
    {
        SyncTaskChain chain1 = chain;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 1 holds the chain, and both closures read it back from their captured state.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = chain1;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new IAM2ProjectBase$17$AjcClosure3(os));
    }

    public String getName()
    {
        return String.format("expunge-project-%s", msg.getUuid());
    }

    static final void run_aroundBody0(IAM2ProjectBase$17 task, SyncTaskChain chain)
    {
        // The message doubles as the completion's AsyncBackup, and an empty array is passed as the
        // extra backups.
        IAM2ProjectBase.access$8(task.base,
                new IAM2ProjectBase$17$1(task, task.msg, new AsyncBackup[0], task.msg, task.reply, chain));
    }

    static final void run_aroundBody2(IAM2ProjectBase$17 task, SyncTaskChain chain)
    {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = task;
        os[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new IAM2ProjectBase$17$AjcClosure1(os));
    }
}
