/*
 * Handles the bus reply to a virtual-ID login request, after the thread-context and backup advice.
 * A failed reply copies its error into the API reply. A successful one looks up the virtual ID,
 * fires a login canonical event with its inventory, and then answers with the session. Each path
 * sends one reply to the original API message.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.identity.APILogInReply;
import org.fenlario.header.identity.login.LogInReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.iam2.api.APILoginIAM2VirtualIDMsg;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.iam2.entity.IAM2VirtualIDVO_;

class IAM2ManagerImpl$10 extends CloudBusCallBack {
	private final APILoginIAM2VirtualIDMsg val$msg;

	private final APILogInReply val$apiLogInReply;

	final IAM2ManagerImpl this$0;

	IAM2ManagerImpl$10(IAM2ManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APILogInReply apiLogInReply, APILoginIAM2VirtualIDMsg msg) {
		super(backup, backups);
		this.this$0 = impl;
		this.val$apiLogInReply = apiLogInReply;
		this.val$msg = msg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = reply;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new IAM2ManagerImpl$10$AjcClosure1(args));
	}

	static final void run_aroundBody0(IAM2ManagerImpl$10 ajc$this, MessageReply reply) {
		// The early return keeps the lookup and the event from running when login failed.
		if (!reply.isSuccess()) {
			ajc$this.val$apiLogInReply.setError(reply.getError());
			ajc$this.this$0.bus.reply(ajc$this.val$msg, ajc$this.val$apiLogInReply);
			return;
		}
		// The lookup filters by equality on both the name and the password taken from the message.
		IAM2VirtualIDVO vid = Q.New(IAM2VirtualIDVO.class).eq(IAM2VirtualIDVO_.name, ajc$this.val$msg.getName()).eq(IAM2VirtualIDVO_.password, ajc$this.val$msg.getPassword()).find();
		IAM2CanonicalEvents.IAM2VirtualIDLoginData d = new IAM2CanonicalEvents.IAM2VirtualIDLoginData();
		d.setVirtualID(IAM2VirtualIDInventory.valueOf(vid));
		// The event fires before the reply is sent, so listeners are notified before the caller
		// gets its session.
		ajc$this.this$0.evtf.fire("/iam2/virtualIDs/login", d);
		// A direct cast, which relies on a successful reply here being a LogInReply.
		LogInReply r = (LogInReply) reply;
		ajc$this.val$apiLogInReply.setInventory(r.getSession());
		ajc$this.this$0.bus.reply(ajc$this.val$msg, ajc$this.val$apiLogInReply);
	}
}
