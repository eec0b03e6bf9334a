/*
 * Handles the reply to the bus message that adds the login-expired attribute to the project. A
 * failed reply fails the flow with the reply's error. A successful one sets the owning flow's
 * isRollback flag and then advances the flow. run first applies the thread-context before advice,
 * then hands itself and the reply to the async-backup around advice in a closure, which leads to
 * run_aroundBody0.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class IAM2ProjectBase$24$1$1 extends CloudBusCallBack {
    /**
     * Owning flow step; its isRollback flag is written here and read by that step's rollback.
     */
    final IAM2ProjectBase$24$1 outer;
    private final FlowTrigger trigger;

    IAM2ProjectBase$24$1$1(IAM2ProjectBase$24$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        // Hands the callback to the thread-context aspect after both fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply is handled inside the async-backup advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new IAM2ProjectBase$24$1$1$AjcClosure1(new Object[]{this, reply}));
    }

    /**
     * Around-body of run, holding the real reply handling.
     */
    static final void run_aroundBody0(IAM2ProjectBase$24$1$1 callback, MessageReply reply) {
        // On a failed reply isRollback stays false, so the flow's rollback does not look up or
        // remove any attribute.
        if (!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
        } else {
            // the attribute was added, so the flow's rollback has to remove it again
            callback.outer.isRollback = true;
            callback.trigger.next();
        }

    }
}
