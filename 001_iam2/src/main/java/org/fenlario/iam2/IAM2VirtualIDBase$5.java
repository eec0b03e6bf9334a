/*
 * Done handler for the same remove-roles flow: when the flow finishes, it sends the reply back for
 * the original message over the base's bus, with no error set here. Like the error handler, handle
 * sets the thread context and then routes the body through the async backup advice by way of a
 * closure.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.iam2.message.RemoveRolesFromIAM2VirtualIDMsg;
import org.fenlario.iam2.message.RemoveRolesFromIAM2VirtualIDReply;

class IAM2VirtualIDBase$5 extends FlowDoneHandler {
    final IAM2VirtualIDBase base;
    private final RemoveRolesFromIAM2VirtualIDMsg msg;
    private final RemoveRolesFromIAM2VirtualIDReply reply;

    IAM2VirtualIDBase$5(final IAM2VirtualIDBase base, final AsyncBackup backup, final AsyncBackup[] backups, final RemoveRolesFromIAM2VirtualIDMsg msg, final RemoveRolesFromIAM2VirtualIDReply reply) {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
		// set the thread context, then run the body through the async backup advice
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Two slots: the handler at 0 and the data map at 1, matching the casts in the closure's
		// run.
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = data;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
				new IAM2VirtualIDBase$5$AjcClosure1(args));
	}

	static final void handle_aroundBody0(IAM2VirtualIDBase$5 target, Map data) {
		// The data map is not read; the reply goes out exactly as it was when this handler was
		// built.
		target.base.bus.reply(target.msg, target.reply);
	}


}
