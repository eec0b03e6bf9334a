/*
 * Error handler for a remove-roles flow: on failure it stores the error code in the reply and
 * sends that reply back for the original message over the base's bus. handle first sets the thread
 * context. It then passes the real body to the async backup around advice through a closure, and
 * the closure later calls handle_aroundBody0.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.message.RemoveRolesFromIAM2VirtualIDMsg;
import org.fenlario.iam2.message.RemoveRolesFromIAM2VirtualIDReply;

class IAM2VirtualIDBase$4 extends FlowErrorHandler {
    final IAM2VirtualIDBase base;
    private final RemoveRolesFromIAM2VirtualIDReply reply;
    private final RemoveRolesFromIAM2VirtualIDMsg msg;

    IAM2VirtualIDBase$4(final IAM2VirtualIDBase base, final AsyncBackup backup, final AsyncBackup[] backups, final RemoveRolesFromIAM2VirtualIDReply reply, final RemoveRolesFromIAM2VirtualIDMsg msg) {
        super(backup, backups);
        this.base = base;
        this.reply = reply;
        this.msg = msg;
        // Registers this handler with the thread-context aspect after construction has set every
        // field.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
		// set the thread context, then run the body through the async backup advice
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Slot 0 holds the handler and slots 1 and 2 hold the error code and data; the closure
		// reads them back from these positions, so the order must match its casts.
		Object[] args = new Object[3];
		args[0] = this;
		args[1] = errCode;
		args[2] = data;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
				new IAM2VirtualIDBase$4$AjcClosure1(args));
	}

	static final void handle_aroundBody0(IAM2VirtualIDBase$4 target, ErrorCode errCode, Map data) {
		// The error must be set before the reply is sent, or the sender receives what looks like a
		// success reply.
		target.reply.setError(errCode);
		target.base.bus.reply(target.msg, target.reply);
	}


}
