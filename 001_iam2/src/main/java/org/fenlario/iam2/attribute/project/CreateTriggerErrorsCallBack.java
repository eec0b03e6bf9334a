/*
 * Collects one reply's error into a shared ErrorCodeList and always marks its While step done, so
 * a batch keeps running past individual failures.
 */
package org.fenlario.iam2.attribute.project;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class CreateTriggerErrorsCallBack extends CloudBusCallBack {
    final CreateTriggerFlow flow;
    private final ErrorCodeList errorCodeList;
    private final WhileCompletion whileCompletion;
    
	public void run(MessageReply message) {
        // Only failures are recorded, so an empty list at the end means every reply succeeded.
        if (!message.isSuccess()) {
            errorCodeList.getCauses().add(message.getError());
        }
        // Runs on success and failure alike; without it the batch would never finish.
        whileCompletion.done();
    }
    
    CreateTriggerErrorsCallBack(CreateTriggerFlow flow,AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,ErrorCodeList errorCodeList,
                                WhileCompletion whileCompletion) {
        super(asyncBackup,asyncBackups);
        this.flow = flow;
        this.errorCodeList = errorCodeList;
        this.whileCompletion = whileCompletion;
    }

}
