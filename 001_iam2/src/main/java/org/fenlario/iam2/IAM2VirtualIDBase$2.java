/*
 * Runs the first flow step for removing roles from a virtual ID. run deletes the message's role
 * links through the IAM2VirtualIDBase$2$1 batch and then advances the trigger.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.iam2.message.RemoveRolesFromIAM2VirtualIDMsg;

class IAM2VirtualIDBase$2 extends NoRollbackFlow {
    final IAM2VirtualIDBase base;
    private final RemoveRolesFromIAM2VirtualIDMsg msg;

    IAM2VirtualIDBase$2(final IAM2VirtualIDBase base, final RemoveRolesFromIAM2VirtualIDMsg msg) {
        this.base = base;
        this.msg = msg;
    }

    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        // With no role UUIDs there is nothing to delete, so the batch is skipped and the flow
        // moves straight on.
        if (this.msg.getRoleUuids().isEmpty()) {
            trigger.next();
            return;
        }
        new IAM2VirtualIDBase$2$1(this, this.msg).execute();
        trigger.next();
    }
}
