/*
 * Handles the result of one extension point within a loop that the log message treats as a
 * rollback. On success it records the extension's simple class name in the owner's
 * needRollbackExtension collection and calls done(). On failure it logs at debug level and also
 * calls done(), so a failure here never stops the loop, unlike in IAM2ProjectBase$46$1. Both
 * public methods set the thread context first. They then pass through AsyncBackupAspect's around
 * advice and CompletionSingleCallAspect's, in that order, before reaching the body.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ProjectBase$46$3 extends Completion {
	/**
	 * Holds the needRollbackExtension collection that success_aroundBody0 adds to.
	 */
	final IAM2ProjectBase$46 owner;
	private final IAM2ProjectExtensionPoint ext;
	private final WhileCompletion whileCompletion;

	IAM2ProjectBase$46$3(IAM2ProjectBase$46 owner, AsyncBackup backup, AsyncBackup[] backups,
			IAM2ProjectExtensionPoint ext, WhileCompletion whileCompletion) {
		super(backup, backups);
		this.owner = owner;
		this.ext = ext;
		this.whileCompletion = whileCompletion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Index 0 must hold this completion, since the closure casts it back from there.
		Object[] args = new Object[1];
		args[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new IAM2ProjectBase$46$3$AjcClosure3(args));
	}

	@Override
	public void fail(final ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		// The ErrorCode sits at index 1, where the closures read it.
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new IAM2ProjectBase$46$3$AjcClosure7(args));
	}

	static final void success_aroundBody0(IAM2ProjectBase$46$3 completion) {
		// The runtime class's simple name is recorded, so a subclass is stored under its own name
		// rather than its parent's.
		completion.owner.needRollbackExtension.add(completion.ext.getClass().getSimpleName());
		completion.whileCompletion.done();
	}

	/**
	 * Runs inside AsyncBackupAspect's advice and hands the body to CompletionSingleCallAspect's
	 * around advice via AjcClosure1.
	 */
	static final void success_aroundBody2(IAM2ProjectBase$46$3 completion) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = completion;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
				new IAM2ProjectBase$46$3$AjcClosure1(args));
	}

	// A failed rollback is only logged; the loop goes on
	static final void fail_aroundBody4(IAM2ProjectBase$46$3 completion, ErrorCode errorCode) {
		IAM2ProjectBase.logger.debug(String.format("failed to rollback %s, because %s",
				completion.ext.getClass().getSimpleName(), errorCode));
		// done() is called instead of addError and allDone(). The loop moves on to the next
		// extension, and the loop's done handler gets no cause from this failure.
		completion.whileCompletion.done();
	}

	/**
	 * Same layering as success_aroundBody2, with the ErrorCode carried at index 1 for AjcClosure5.
	 */
	static final void fail_aroundBody6(IAM2ProjectBase$46$3 completion, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = completion;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
				new IAM2ProjectBase$46$3$AjcClosure5(args));
	}

}
