/*
 * Completion that runs when stopping all resources of a project finishes; it answers with an
 * APIStopAllResourcesInIAM2ProjectEvent. done() applies the thread-context before advice and then
 * nests two around advices. The async-backup advice runs AjcClosure3, which calls
 * done_aroundBody2. That method wraps the single-call completion advice around AjcClosure1, which
 * calls done_aroundBody0.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.iam2.api.APIStopAllResourcesInIAM2ProjectEvent;
import org.fenlario.iam2.api.APIStopAllResourcesInIAM2ProjectMsg;

class IAM2ProjectBase$36 extends NoErrorCompletion {

	final /* synthetic */ IAM2ProjectBase this$0;

	IAM2ProjectBase$36(IAM2ProjectBase base, AsyncBackup[] backups, APIStopAllResourcesInIAM2ProjectMsg msg) {
		super(backups);
		this.this$0 = base;
		this.msg = msg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	private final APIStopAllResourcesInIAM2ProjectMsg msg;

	@Override
	public void done() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
				new IAM2ProjectBase$36$AjcClosure3(new Object[] { this }));
	}

	static final /* synthetic */ void done_aroundBody0(IAM2ProjectBase$36 ajc$this) {
		// The event is built from the request's id and carries no error on this path.
		final APIStopAllResourcesInIAM2ProjectEvent evt = new APIStopAllResourcesInIAM2ProjectEvent(
				ajc$this.msg.getId());
		ajc$this.this$0.bus.publish(evt);
	}

	static final /* synthetic */ void done_aroundBody2(IAM2ProjectBase$36 ajc$this) {
		// The publishing body is reached only through this advice, which itself runs inside the
		// async-backup advice started in done().
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(ajc$this,
				new IAM2ProjectBase$36$AjcClosure1(new Object[] { ajc$this }));
	}
}
