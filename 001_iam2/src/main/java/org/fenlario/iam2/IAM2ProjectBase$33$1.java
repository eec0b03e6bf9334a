/*
 * Bus callback that fails the flow trigger with the reply's error when the reply is unsuccessful,
 * and otherwise moves the trigger to its next step.
 */
package org.fenlario.iam2;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class IAM2ProjectBase$33$1 extends CloudBusCallBack {
	final IAM2ProjectBase$33 outer;
	private final FlowTrigger trigger;

	IAM2ProjectBase$33$1(final IAM2ProjectBase$33 outer, final AsyncBackup parent, final AsyncBackup[] others, final FlowTrigger trigger) {
            super(parent, others);
	    this.outer = outer;
    	this.trigger = trigger;
        }

        @Override
        public void run(MessageReply reply) {
            // The early return ensures a failed reply never also calls next.
            if (!reply.isSuccess()) {
                trigger.fail(reply.getError());
                return;
            }
            trigger.next();
        }
}
