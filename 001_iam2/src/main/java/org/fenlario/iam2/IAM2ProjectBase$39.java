/*
 * Callback for one step of a WhileCompletion loop: it adds the reply's error, if any, to the
 * completion and marks the step done. run applies the thread-context before advice, then the
 * async-backup around advice, with a closure that leads to run_aroundBody0.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class IAM2ProjectBase$39 extends CloudBusCallBack {

	final /* synthetic */ IAM2ProjectBase this$0;

	IAM2ProjectBase$39(IAM2ProjectBase base, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion) {
		super(backup, backups);
		this.this$0 = base;
		this.compl = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	private final WhileCompletion compl;

	public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new IAM2ProjectBase$39$AjcClosure1(new Object[]{this, reply}));
    }

    static final /* synthetic */ void run_aroundBody0(IAM2ProjectBase$39 ajc$this, MessageReply reply) {
        // The reply's error is recorded rather than stopping the step, and done() is called on
        // every reply, with or without an error.
        if (reply.getError() != null) {
            ajc$this.compl.addError(reply.getError());
        }
        ajc$this.compl.done();
    }

}
