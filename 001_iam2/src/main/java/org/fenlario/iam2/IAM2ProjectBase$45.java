/*
 * Answers a request to add virtual IDs to a project once the message sent for it on the cloud bus
 * replies. run sets the thread context, then hands control to AsyncBackupAspect's around advice,
 * which reaches run_aroundBody0 through a closure. That body puts a failed reply's error on the
 * event before publishing it.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.iam2.api.APIAddIAM2VirtualIDsToProjectEvent;

class IAM2ProjectBase$45 extends CloudBusCallBack {
	private final APIAddIAM2VirtualIDsToProjectEvent event;
	/**
	 * Supplies the bus that run_aroundBody0 publishes on.
	 */
	final IAM2ProjectBase base;

	IAM2ProjectBase$45(IAM2ProjectBase base, AsyncBackup backup, AsyncBackup[] backups,
			APIAddIAM2VirtualIDsToProjectEvent event) {
		super(backup, backups);
		this.base = base;
		this.event = event;
		// Registers this callback with the thread-context aspect once its fields are set.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void run(final MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// The closure reads the callback from index 0 and the reply from index 1.
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = reply;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
				new IAM2ProjectBase$45$AjcClosure1(args));
	}

	// Publishes the event, carrying the reply's error if the reply failed
	static final void run_aroundBody0(IAM2ProjectBase$45 callback, MessageReply reply) {
		if (!reply.isSuccess()) {
			callback.event.setError(reply.getError());
		}

		// The event is published on both paths, so the caller is answered on failure as well, with
		// only the error set above marking it.
		callback.base.bus.publish(callback.event);
	}
}
