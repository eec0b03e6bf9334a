/*
 * Per-reply callback in a WhileCompletion loop. It adds the error of any failed reply to the
 * shared errorCodes list. It then calls completion.done whether the reply succeeded or not, so one
 * failure does not stop the loop.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class IAM2ManagerImpl$2$2 extends CloudBusCallBack {
   final IAM2ManagerImpl$2 batch;
   private final List errorCodes;
   private final WhileCompletion completion;

   IAM2ManagerImpl$2$2(IAM2ManagerImpl$2 batch, AsyncBackup backup, AsyncBackup[] backups, List errorCodes, WhileCompletion completion) {
      super(backup, backups);
      this.batch = batch;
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
