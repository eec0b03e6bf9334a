/*
 * Reply callback for the message that removes the organization's operation attribute. run()
 * applies the thread-context before-advice. It then wraps itself and the reply in an array and
 * passes them, through a closure, to the async-backup around advice, which invokes runBody.
 * runBody fails the trigger when the reply reports an error and otherwise moves the flow to its
 * next step.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class IAM2OrganizationBase$5$4$1 extends CloudBusCallBack {
    final IAM2OrganizationBase$5$4 outer;
    private final FlowTrigger trigger;

    IAM2OrganizationBase$5$4$1(IAM2OrganizationBase$5$4 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        // Applies the thread-context after-advice to the callback after both fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        MessageReply currentReply = reply;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs inside the async-backup around advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 must hold the callback and index 1 the reply, because the closure reads them
        // back from those positions.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = currentReply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new IAM2OrganizationBase$5$4$1$AjcClosure1(args));
    }

    static final void runBody(IAM2OrganizationBase$5$4$1 callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
        } else {
            callback.trigger.next();
        }

    }
}
