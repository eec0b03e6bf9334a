/*
 * Passes a cloud bus reply on to the completion, failing it with the reply's error or calling
 * success otherwise; the completion also goes to the superclass constructor.
 */
package org.fenlario.iam2.retire;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class StopVmRetireCallback extends CloudBusCallBack {
    private final Completion completion;

    StopVmRetireCallback(Completion completion) {
        super(completion);
        this.completion = completion;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            completion.fail(reply.getError());
        } else {
            completion.success();
        }
    }
}
