/*
 * Finishes one queued removal of virtual IDs from a project and reports the outcome back to
 * whoever sent the message. Both success and fail pass through two layers of around advice before
 * reaching their plain bodies. The first layer is AsyncBackupAspect, through a closure. The second
 * is CompletionSingleCallAspect, entered from success_aroundBody2 or fail_aroundBody6. The
 * message, reply and task chain given to the constructor are shared by both paths. Each path sends
 * the reply on the project's bus first and only then calls chain.next(), so the chain moves on
 * after the sender has its answer.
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
import org.fenlario.iam2.message.RemoveIAM2VirtualIDsFromProjectMsg;
import org.fenlario.iam2.message.RemoveIAM2VirtualIDsFromProjectReply;

class IAM2ProjectBase$3$1 extends Completion {

    /**
     * The enclosing chain task; its own outer is the project base whose bus carries the reply.
     */
    final IAM2ProjectBase$3 outer;
    private final RemoveIAM2VirtualIDsFromProjectMsg msg;
    private final RemoveIAM2VirtualIDsFromProjectReply reply;
    private final SyncTaskChain chain;

    IAM2ProjectBase$3$1(final IAM2ProjectBase$3 outer, final AsyncBackup parent, final AsyncBackup[] others, final RemoveIAM2VirtualIDsFromProjectMsg msg, final RemoveIAM2VirtualIDsFromProjectReply reply, final SyncTaskChain chain) {
        super(parent, others);
    	this.outer = outer;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
        // The thread-context advice runs only after every field is assigned, so it sees a fully
        // built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this completion; the closure hands it on to success_aroundBody2 when the
        // advice proceeds.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new IAM2ProjectBase$3$1$AjcClosure3(args));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 is this completion and slot 1 the error code; the closure reads the error back
        // from slot 1 of its state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new IAM2ProjectBase$3$1$AjcClosure7(args));
    }

    /**
     * Innermost success body: replies with the reply object as it stands, without an error set,
     * and then releases the chain.
     */
    static final void success_aroundBody0(IAM2ProjectBase$3$1 completion) {
        completion.outer.outer.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    // guards against the completion being called more than once
    static final void success_aroundBody2(IAM2ProjectBase$3$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new IAM2ProjectBase$3$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(IAM2ProjectBase$3$1 completion, ErrorCode errorCode) {
        // The error is written into the shared reply object before sending, so the sender receives
        // this same reply marked with the error.
        completion.reply.setError(errorCode);
        completion.outer.outer.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    /**
     * Called from the closure that AsyncBackupAspect proceeds with; it wraps fail_aroundBody4 in
     * the single-call advice, carrying both the completion and the error code.
     */
    static final void fail_aroundBody6(IAM2ProjectBase$3$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new IAM2ProjectBase$3$1$AjcClosure5(args));
    }
}
