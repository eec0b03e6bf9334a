/*
 * Completion for deleting a project. On success it answers the DeleteIAM2ProjectMsg and then fires
 * a project-retire canonical event with no error and the base's retire description. On failure it
 * fires the same event with the error and an empty description, then replies with the error. Each
 * public callback sets the thread context, enters an async-backup around-advice and then a
 * single-call around-advice before reaching the innermost body. Success runs body 2 then body 0,
 * and fail runs body 6 then body 4; no task chain is involved.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.message.DeleteIAM2ProjectMsg;
import org.fenlario.iam2.message.DeleteIAM2ProjectReply;

class IAM2ProjectBase$18 extends Completion
{
    final IAM2ProjectBase base;
    private final DeleteIAM2ProjectMsg msg;
    /**
     * Reply object shared by both outcomes; only the failure path sets an error on it.
     */
    private final DeleteIAM2ProjectReply reply;

    IAM2ProjectBase$18(IAM2ProjectBase base, AsyncBackup backup, AsyncBackup[] backups,
            DeleteIAM2ProjectMsg msg, DeleteIAM2ProjectReply reply)
    {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        this.reply = reply;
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
                new IAM2ProjectBase$18$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode)
    {
        ErrorCode code = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        // Slot 1 carries the error code, which the failure closures read from their captured
        // state.
        os[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new IAM2ProjectBase$18$AjcClosure7(os));
    }

    static final void success_aroundBody0(IAM2ProjectBase$18 completion)
    {
        completion.base.bus.reply(completion.msg, completion.reply);
        // A null error code and the retire description set this event apart from the failure event
        // below.
        new IAM2ProjectBase.IAM2ProjectRetireCanonicalEvent(completion.base.self.getUuid(), null,
                completion.base.getProjectRetireDescription()).fire();
    }

    static final void success_aroundBody2(IAM2ProjectBase$18 completion)
    {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new IAM2ProjectBase$18$AjcClosure1(os));
    }

    static final void fail_aroundBody4(IAM2ProjectBase$18 completion, ErrorCode errorCode)
    {
        // On failure the event is fired before the reply, the reverse of the success order, and
        // its description is empty.
        new IAM2ProjectBase.IAM2ProjectRetireCanonicalEvent(completion.base.self.getUuid(), errorCode, "").fire();
        completion.reply.setError(errorCode);
        completion.base.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(IAM2ProjectBase$18 completion, ErrorCode code)
    {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new IAM2ProjectBase$18$AjcClosure5(os));
    }
}
