/*
 * Receives the reply to the linked-account delete and turns it into a flow step outcome. run
 * applies thread-context advice and then AsyncBackupAspect around advice, reaching
 * run_aroundBody0. That body calls exactly one of the trigger's fail or next methods, depending on
 * whether the reply succeeded.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class IAM2ProjectBase$30$1 extends CloudBusCallBack {
	final IAM2ProjectBase$30 outer;
    private final FlowTrigger trigger;

    IAM2ProjectBase$30$1(final IAM2ProjectBase$30 outer, final AsyncBackup parent, final AsyncBackup[] others, final FlowTrigger trigger) {
        super(parent, others);
	this.outer = outer;
        this.trigger = trigger;
        // Thread-context advice runs once the trigger field has been set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new IAM2ProjectBase$30$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(IAM2ProjectBase$30$1 callback, MessageReply reply) {
        // On a failed reply the flow fails with the reply's own error; otherwise it proceeds to
        // the next flow.
        if (!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
        } else {
            callback.trigger.next();
        }
    }
}
