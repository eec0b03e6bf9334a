/*
 * Closes the rollback loop over extension points. When the loop reports done, it hands control
 * back to the flow by calling FlowRollback.rollback(). done passes through AsyncBackupAspect's
 * around advice, which reaches done_aroundBody0 via AjcClosure1.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;

class IAM2ProjectBase$46$4 extends WhileDoneCompletion {
	final IAM2ProjectBase$46 owner;
	private final FlowRollback rollback;

	IAM2ProjectBase$46$4(IAM2ProjectBase$46 owner, AsyncBackup backup, AsyncBackup[] backups,
			FlowRollback rollback) {
		super(backup, backups);
		this.owner = owner;
		this.rollback = rollback;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void done(final ErrorCodeList errorCodeList) {
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCodeList;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
				new IAM2ProjectBase$46$4$AjcClosure1(args));
	}

	static final void done_aroundBody0(IAM2ProjectBase$46$4 completion, ErrorCodeList errorCodeList) {
		// The body does not read errorCodeList, so the flow's rollback goes on whatever errors the
		// loop gathered.
		completion.rollback.rollback();
	}

}
