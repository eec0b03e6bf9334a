/*
 * Adds one reply's error to a shared ErrorCodeList when the reply failed, then always marks its
 * While step done so the batch can finish.
 */
package org.fenlario.iam2.attribute.project;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class CreateJobErrorsCallBack extends CloudBusCallBack {
    final CreateJobFlow flow;
    private final ErrorCodeList errorCodeList;
    private final WhileCompletion whileCompletion;
    
	public void run(MessageReply message) {
        if (!message.isSuccess()) {
            errorCodeList.getCauses().add(message.getError());
        }
        // Called whether or not the reply failed; if it were skipped, the While would wait on this
        // item.
        whileCompletion.done();
    }
    
    CreateJobErrorsCallBack(CreateJobFlow flow,AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,ErrorCodeList errorCodeList,
                            WhileCompletion whileCompletion) {
        super(asyncBackup,asyncBackups);
        this.flow = flow;
        this.errorCodeList = errorCodeList;
        this.whileCompletion = whileCompletion;
    }

}
