/*
 * Closes the forward loop over extension points for one flow step. When the loop reports done with
 * its collected errors, the body either fails the FlowTrigger or calls next(). done passes through
 * AsyncBackupAspect's around advice, which reaches done_aroundBody0 via AjcClosure1.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class IAM2ProjectBase$46$2 extends WhileDoneCompletion {
	/**
	 * The flow step this loop belongs to; it is moved on or failed exactly once per done call.
	 */
	private final FlowTrigger trigger;
	final IAM2ProjectBase$46 owner;

	IAM2ProjectBase$46$2(IAM2ProjectBase$46 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.owner = owner;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void done(final ErrorCodeList errorCodeList) {
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCodeList;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
				new IAM2ProjectBase$46$2$AjcClosure1(args));
	}

	// Fails the flow with the first error, otherwise moves on
	static final void done_aroundBody0(IAM2ProjectBase$46$2 completion, ErrorCodeList errorCodeList) {
		if (!errorCodeList.getCauses().isEmpty()) {
			// Only causes.get(0) reaches the flow; with two causes collected, the flow fails with
			// the first one added.
			completion.trigger.fail((ErrorCode) errorCodeList.getCauses().get(0));
		} else {
			// An empty cause list means every extension reported success.
			completion.trigger.next();
		}
	}

}
