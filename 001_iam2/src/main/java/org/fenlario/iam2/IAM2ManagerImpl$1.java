/*
 * Completion for creating an organization, sending the outcome back to the original message over
 * the bus. success and fail each set the thread context first. They then pass through two nested
 * around advices: backup first through closures 3 and 7, then single-call through closures 1 and
 * 5. Only after both does the innermost body fill the reply. Each closure holds [this, argument]
 * in its state array so the advice can proceed with the same values.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.entity.IAM2OrganizationInventory;
import org.fenlario.iam2.message.CreateIAM2OrganizationMsg;
import org.fenlario.iam2.message.CreateIAM2OrganizationReply;

class IAM2ManagerImpl$1 extends ReturnValueCompletion<IAM2OrganizationInventory> {
	private final CreateIAM2OrganizationMsg val$msg;

	private final CreateIAM2OrganizationReply val$reply;

	final IAM2ManagerImpl this$0;

	/**
	 * The thread-context after-advice runs only once reply, msg and the outer instance are stored,
	 * so it sees a fully built completion.
	 */
	IAM2ManagerImpl$1(IAM2ManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, CreateIAM2OrganizationReply reply, CreateIAM2OrganizationMsg msg) {
		super(backup, backups);
		this.this$0 = impl;
		this.val$reply = reply;
		this.val$msg = msg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success(IAM2OrganizationInventory ret) {
		// Thread context is set before the backup advice wraps the rest, so every nested step runs
		// under it.
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = ret;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new IAM2ManagerImpl$1$AjcClosure3(args));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new IAM2ManagerImpl$1$AjcClosure7(args));
	}

	/**
	 * Innermost success step. The inventory is put into the reply before bus.reply, so the
	 * requester receives it in that same reply message.
	 */
	static final void success_aroundBody0(IAM2ManagerImpl$1 ajc$this, IAM2OrganizationInventory ret) {
		ajc$this.val$reply.setInventory(ret);
		ajc$this.this$0.bus.reply(ajc$this.val$msg, ajc$this.val$reply);
	}

	// makes sure the completion is only called once
	static final void success_aroundBody2(IAM2ManagerImpl$1 ajc$this, IAM2OrganizationInventory ret) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = ajc$this;
		args[1] = ret;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new IAM2ManagerImpl$1$AjcClosure1(args));
	}

	/**
	 * Innermost failure step. It marks the shared reply with the error code and answers the same
	 * message that the success path would answer.
	 */
	static final void fail_aroundBody4(IAM2ManagerImpl$1 ajc$this, ErrorCode errorCode) {
		ajc$this.val$reply.setError(errorCode);
		ajc$this.this$0.bus.reply(ajc$this.val$msg, ajc$this.val$reply);
	}

	// makes sure the completion is only called once
	static final void fail_aroundBody6(IAM2ManagerImpl$1 ajc$this, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = ajc$this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new IAM2ManagerImpl$1$AjcClosure5(args));
	}
}
