/*
 * Handles one job delete reply within a batch: it records the error if the reply failed and always
 * marks the item done.
 */
package org.fenlario.iam2.attribute.project;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class DeleteJobCallBack extends CloudBusCallBack {
    final DeleteJobFlow flow;
    private final ErrorCodeList errorCodeList;
    private final WhileCompletion whileCompletion;
    
	public void run(MessageReply reply) {
        // A failed delete does not stop the batch; it is only recorded for the done handler.
        if (!reply.isSuccess()) {
            errorCodeList.getCauses().add(reply.getError());
        }
        // Must run on every reply, or the batch never reaches DeleteJobDoneHandler.
        whileCompletion.done();
    }
    
    DeleteJobCallBack(DeleteJobFlow flow,AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
                      ErrorCodeList errorCodeList, WhileCompletion whileCompletion) {
        super(asyncBackup,asyncBackups);
        this.flow = flow;
        this.errorCodeList = errorCodeList;
        this.whileCompletion = whileCompletion;
    }

}
