/*
 * Turns the internal create-organization reply into the API event, after the thread-context and
 * backup advice. Either the error or the new inventory is set on the event, which is then
 * published on the bus. Each path publishes exactly once.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.iam2.api.APICreateIAM2OrganizationEvent;
import org.fenlario.iam2.message.CreateIAM2OrganizationReply;

class IAM2ManagerImpl$12 extends CloudBusCallBack {
	private final APICreateIAM2OrganizationEvent val$evt;

	final IAM2ManagerImpl this$0;

	IAM2ManagerImpl$12(IAM2ManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APICreateIAM2OrganizationEvent evt) {
		super(backup, backups);
		this.this$0 = impl;
		this.val$evt = evt;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = reply;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new IAM2ManagerImpl$12$AjcClosure1(args));
	}

	static final void run_aroundBody0(IAM2ManagerImpl$12 ajc$this, MessageReply reply) {
		// The failure path publishes the event with only the error set and returns before any cast
		// of the reply.
		if (!reply.isSuccess()) {
			ajc$this.val$evt.setError(reply.getError());
			ajc$this.this$0.bus.publish(ajc$this.val$evt);
			return;
		}
		// On success the reply is converted to CreateIAM2OrganizationReply, and its inventory is
		// copied onto the event.
		CreateIAM2OrganizationReply r = (CreateIAM2OrganizationReply) reply.castReply();
		ajc$this.val$evt.setInventory(r.getInventory());
		ajc$this.this$0.bus.publish(ajc$this.val$evt);
	}
}
