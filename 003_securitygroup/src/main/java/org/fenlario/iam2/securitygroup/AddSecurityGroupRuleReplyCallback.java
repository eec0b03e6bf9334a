/*
 * Completes the rule-adding step: a failed bus reply fails the flow with the reply's error, and a
 * successful one moves the chain on.
 */
package org.fenlario.iam2.securitygroup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AddSecurityGroupRuleReplyCallback extends CloudBusCallBack {

    final AddSecurityGroupRuleStep step;
    private final FlowTrigger trigger;

    AddSecurityGroupRuleReplyCallback(AddSecurityGroupRuleStep step, FlowTrigger trigger) {
        super(trigger);
        this.step = step;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        // Returning right after fail keeps next from also being called for the same step.
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
            return;
        }
        trigger.next();
    }
}
