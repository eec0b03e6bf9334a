/*
 * Receives the create reply: on failure it fails the flow with the reply's error; on success it
 * stores the returned inventory in the shared flow.
 */
package org.fenlario.iam2.securitygroup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.network.securitygroup.CreateSecurityGroupReply;

class CreateSecurityGroupReplyCallback extends CloudBusCallBack {

    final CreateSecurityGroupStep step;
    private final FlowTrigger trigger;

    CreateSecurityGroupReplyCallback(CreateSecurityGroupStep step, FlowTrigger trigger) {
        super(trigger);
        this.step = step;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
            return;
        }
        CreateSecurityGroupReply createSecurityGroupReply = reply.castReply();
        // Must be set before next, because the rule step runs right after and reads the group uuid
        // from it.
        step.shareFlow.securityGroupInventory = createSecurityGroupReply.getInventory();
        trigger.next();
    }
}
