/*
 * Bus reply callback inside a workflow step. A failed reply fails the flow trigger with the
 * reply's error. A successful reply sets the owner's isRollback flag to true and moves the trigger
 * to the next step.
 */
package org.fenlario.iam2;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class IAM2ProjectBase$28$1$1 extends CloudBusCallBack {
    final IAM2ProjectBase$28$1 owner;
    private final FlowTrigger trigger;

    IAM2ProjectBase$28$1$1(IAM2ProjectBase$28$1 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
    }

    public void run(MessageReply reply) {
        // On failure it returns without touching isRollback, so the flag keeps its prior value.
        if (!reply.isSuccess()) {
            this.trigger.fail(reply.getError());
            return;
        }
        // The flag is set before trigger.next() is called.
        this.owner.isRollback = true;
        this.trigger.next();
    }
}
