/*
 * Handles one trigger delete reply inside a batch: it records the error when the reply failed and
 * always marks the item done.
 */
package org.fenlario.iam2.attribute.project;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class DeleteTriggerCallBack extends CloudBusCallBack {
    final DeleteTriggerFlow flow;
    private final ErrorCodeList errorCodeList;
    private final WhileCompletion whileCompletion;
    
	public void run(MessageReply reply) {
        // Failures are only recorded here; the batch still goes on to the remaining triggers.
        if (!reply.isSuccess()) {
            errorCodeList.getCauses().add(reply.getError());
        }
        // Called on every path so the batch can reach DeleteTriggerDoneHandler.
        whileCompletion.done();
    }
    
    DeleteTriggerCallBack(DeleteTriggerFlow flow,AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
                          ErrorCodeList errorCodeList, WhileCompletion whileCompletion) {
        super(asyncBackup,asyncBackups);
        this.flow = flow;
        this.errorCodeList = errorCodeList;
        this.whileCompletion = whileCompletion;
    }

}
