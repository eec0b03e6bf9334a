/*
 * Callback for one bus request in a batch. A failed reply appends its error to a list it shares
 * with the other callbacks. Every reply, successful or not, then signals the shared loop
 * completion once.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class IAM2ManagerImpl$1$2 extends CloudBusCallBack {
	private final List errorCodes;

	private final WhileCompletion completion;

	final IAM2ManagerImpl$1 outer$0;

	IAM2ManagerImpl$1$2(IAM2ManagerImpl$1 outer, AsyncBackup backup, AsyncBackup[] backups, List errorCodes, WhileCompletion completion) {
		super(backup, backups);
		this.outer$0 = outer;
		this.errorCodes = errorCodes;
		this.completion = completion;
	}

	public void run(MessageReply reply) {
		if (!reply.isSuccess()) {
			this.errorCodes.add(reply.getError());
		}
		this.completion.done();
	}
}
