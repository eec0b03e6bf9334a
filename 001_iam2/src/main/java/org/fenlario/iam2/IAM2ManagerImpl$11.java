/*
 * Handles the reply to a project login. On failure, a fresh API reply carries the error back and
 * the session the request arrived with is left alone. On success, that incoming session is logged
 * out and the session from the login reply is returned instead.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.identity.APILogInReply;
import org.fenlario.header.identity.login.LogInReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.iam2.api.APILoginIAM2ProjectMsg;
import org.fenlario.identity.Session;

class IAM2ManagerImpl$11 extends CloudBusCallBack {
	private final APILoginIAM2ProjectMsg val$msg;

	final IAM2ManagerImpl this$0;

	IAM2ManagerImpl$11(IAM2ManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APILoginIAM2ProjectMsg msg) {
		super(backup, backups);
		this.this$0 = impl;
		this.val$msg = msg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = reply;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new IAM2ManagerImpl$11$AjcClosure1(args));
	}

	static final void run_aroundBody0(IAM2ManagerImpl$11 ajc$this, MessageReply reply) {
		APILogInReply apiLogInReply = new APILogInReply();
		if (!reply.isSuccess()) {
			apiLogInReply.setError(reply.getError());
			ajc$this.this$0.bus.reply(ajc$this.val$msg, apiLogInReply);
			return;
		}
		// Logout uses the uuid of the session attached to the request, and it runs before the
		// reply goes out. The caller's previous session is therefore ended by the time the new one
		// arrives.
		Session.logout(ajc$this.val$msg.getSession().getUuid());
		// The session is read through castReply rather than a direct cast, then copied into the
		// API reply.
		LogInReply r = (LogInReply) reply.castReply();
		apiLogInReply.setInventory(r.getSession());
		ajc$this.this$0.bus.reply(ajc$this.val$msg, apiLogInReply);
	}
}
