/*
 * Completion handed by the chain task IAM2ProjectBase$17 to IAM2ProjectBase.access$8; on either
 * outcome it replies to the ExpungeIAM2ProjectMsg and advances the task chain. Each public
 * callback sets the thread context and then enters an async-backup around-advice, whose closure
 * calls the single-call layer. That layer's closure in turn calls the innermost body, so success
 * runs body 2 then body 0, and fail runs body 6 then body 4.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.message.ExpungeIAM2ProjectMsg;
import org.fenlario.iam2.message.ExpungeIAM2ProjectReply;

class IAM2ProjectBase$17$1 extends Completion
{
    final IAM2ProjectBase$17 task;
    private final ExpungeIAM2ProjectMsg msg;
    private final ExpungeIAM2ProjectReply reply;
    /**
     * Chain of the running expunge task; it is advanced only after the reply is sent, on both
     * outcomes.
     */
    private final SyncTaskChain chain;

    /**
     * The first argument after the task is the message itself, passed in as the completion's
     * AsyncBackup.
     */
    IAM2ProjectBase$17$1(IAM2ProjectBase$17 task, AsyncBackup backup, AsyncBackup[] backups,
            ExpungeIAM2ProjectMsg msg, ExpungeIAM2ProjectReply reply, SyncTaskChain chain)
    {
        super(backup, backups);
        this.task = task;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success()
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new IAM2ProjectBase$17$1$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode)
    {
        ErrorCode code = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 1 carries the error code, which the failure closures read from their captured
        // state.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new IAM2ProjectBase$17$1$AjcClosure7(os));
    }

    static final void success_aroundBody0(IAM2ProjectBase$17$1 completion)
    {
        // The reply goes first and then the chain advances; the same order holds on failure,
        // except that the error is set on the reply.
        completion.task.base.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    static final void success_aroundBody2(IAM2ProjectBase$17$1 completion)
    {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new IAM2ProjectBase$17$1$AjcClosure1(os));
    }

    static final void fail_aroundBody4(IAM2ProjectBase$17$1 completion, ErrorCode errorCode)
    {
        // The error must be set before replying, because the same reply object is sent.
        completion.reply.setError(errorCode);
        completion.task.base.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    static final void fail_aroundBody6(IAM2ProjectBase$17$1 completion, ErrorCode code)
    {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new IAM2ProjectBase$17$1$AjcClosure5(os));
    }
}
