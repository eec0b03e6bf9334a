/*
 * Bus callback that advances a WhileCompletion once per reply: success calls done, while a failed
 * reply records its error and calls allDone instead.
 */
package org.fenlario.iam2;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class IAM2ManagerImpl$3$2 extends CloudBusCallBack {
	final IAM2ManagerImpl$3 owner;
	private final WhileCompletion whileComp;
	IAM2ManagerImpl$3$2(IAM2ManagerImpl$3 iAM2ManagerImpl$3, AsyncBackup callback, AsyncBackup[] backups,WhileCompletion whileComp) {
        super(callback, backups);
        owner = iAM2ManagerImpl$3;

        this.whileComp = whileComp;
    }

                        @Override
                        public void run(MessageReply reply) {
                            // The error is added before allDone so the completion already holds it
                            // when told to finish. The early return keeps done from also being
                            // called.
                            if (!reply.isSuccess()) {
                                whileComp.addError(reply.getError());
                                whileComp.allDone();
                                return;
                            }

                            whileComp.done();
                        }
                    }
