/*
 * Reports the result of the add-attribute message sent by IAM2ManagerImpl$17 back to its flow. A
 * failed reply fails the trigger with the reply's error, and a successful one advances it with
 * next. The constructor calls the thread context aspect after setup. run sets the thread context,
 * then routes the body through AsyncBackupAspect's around advice, and the closure calls
 * run_aroundBody0.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class IAM2ManagerImpl$17$1 extends CloudBusCallBack {
   final IAM2ManagerImpl$17 flow;
   private final FlowTrigger trigger;

   IAM2ManagerImpl$17$1(IAM2ManagerImpl$17 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
      super(backup, backups);
      this.flow = flow;
      this.trigger = trigger;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // Index 1 holds the reply, which the closure reads back as state[1].
      Object[] args = new Object[]{this, reply};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new IAM2ManagerImpl$17$1$AjcClosure1(args));
   }

   static final void run_aroundBody0(IAM2ManagerImpl$17$1 callback, MessageReply reply) {
      if (!reply.isSuccess()) {
         callback.trigger.fail(reply.getError());
      } else {
         callback.trigger.next();
      }

   }
}
