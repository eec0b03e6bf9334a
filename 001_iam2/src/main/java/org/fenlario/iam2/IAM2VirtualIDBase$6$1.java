/*
 * Completion for an add-roles task that answers the request and then releases the sync task chain,
 * whether the work succeeded or failed. success and fail each set the thread context first. Each
 * then passes through two around-advice layers in a fixed order: async backup first, then the
 * single-call completion check, and only then the body. The body replies on the base's bus and
 * then calls chain.next, so the chain advances only after the reply has been sent.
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
import org.fenlario.iam2.message.AddRolesToIAM2VirtualIDMsg;
import org.fenlario.iam2.message.AddRolesToIAM2VirtualIDReply;

class IAM2VirtualIDBase$6$1 extends Completion {
    final IAM2VirtualIDBase$6 task;
    private final AddRolesToIAM2VirtualIDMsg msg;
    private final AddRolesToIAM2VirtualIDReply reply;
    private final SyncTaskChain chain;

    IAM2VirtualIDBase$6$1(final IAM2VirtualIDBase$6 task, final AsyncBackup backup, final AsyncBackup[] backups, final AddRolesToIAM2VirtualIDMsg msg, final AddRolesToIAM2VirtualIDReply reply, final SyncTaskChain chain) {
        super(backup, backups);
        this.task = task;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
        // Registers with the thread-context aspect once every field is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
		// set the thread context, then go through the async backup and single call advice
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new IAM2VirtualIDBase$6$1$AjcClosure3(args));
	}

	static final void success_aroundBody0(IAM2VirtualIDBase$6$1 target) {
		target.task.base.bus.reply(target.msg, target.reply);
		// Called after the reply, so the chain moves on only once the answer has been handed to
		// the bus.
		target.chain.next();
	}

	/**
	 * Second layer, reached from the async backup advice through closure 3: wraps the body in the
	 * single-call completion advice, with closure 1 leading to the body.
	 */
	static final void success_aroundBody2(IAM2VirtualIDBase$6$1 target) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = target;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(target,
				new IAM2VirtualIDBase$6$1$AjcClosure1(args));
	}


    @Override
    public void fail(ErrorCode errorCode) {
		// set the thread context, then go through the async backup and single call advice
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new IAM2VirtualIDBase$6$1$AjcClosure7(args));
	}

	static final void fail_aroundBody4(IAM2VirtualIDBase$6$1 target, ErrorCode errorCode) {
		// The error is stored before replying so the sender gets a failure reply; the chain still
		// advances on this path.
		target.reply.setError(errorCode);
		target.task.base.bus.reply(target.msg, target.reply);
		target.chain.next();
	}

	/**
	 * Failure counterpart of success_aroundBody2: carries the error code in slot 1 through to
	 * closure 5.
	 */
	static final void fail_aroundBody6(IAM2VirtualIDBase$6$1 target, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = target;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(target,
				new IAM2VirtualIDBase$6$1$AjcClosure5(args));
	}


}
