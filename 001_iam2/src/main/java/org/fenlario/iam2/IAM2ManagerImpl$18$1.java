/*
 * Moves a flow on after a bus reply. An unsuccessful reply fails the trigger with the reply's
 * error, and a successful one calls next. Unlike IAM2ManagerImpl$17$1, it runs its body directly
 * with no aspect calls.
 */
package org.fenlario.iam2;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class IAM2ManagerImpl$18$1 extends CloudBusCallBack {
   final IAM2ManagerImpl$18 flow;
   private final FlowTrigger trigger;

   IAM2ManagerImpl$18$1(IAM2ManagerImpl$18 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
      super(backup, backups);
      this.flow = flow;
      this.trigger = trigger;
   }

   public void run(MessageReply reply) {
      if (!reply.isSuccess()) {
         this.trigger.fail(reply.getError());
      } else {
         this.trigger.next();
      }

   }
}
