/*
 * Handles the reply to one per-project add message. A failed reply puts its error into the shared
 * list, and in every case the loop completion is signalled.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class IAM2ManagerImpl$8$1 extends CloudBusCallBack {
   final IAM2ManagerImpl$8 parent;
   private final List errorCodes;
   private final WhileCompletion completion;

   IAM2ManagerImpl$8$1(IAM2ManagerImpl$8 outer, AsyncBackup backup, AsyncBackup[] backups, List errorCodes, WhileCompletion completion) {
      super(backup, backups);
      this.parent = outer;
      this.errorCodes = errorCodes;
      this.completion = completion;
      // Captures the creating thread's context onto this callback for later use when run is
      // invoked.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   /**
    * The thread context is applied first, then AsyncBackupAspect's around advice wraps the body.
    */
   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] args = new Object[2];
      args[0] = this;
      args[1] = reply;
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
            new IAM2ManagerImpl$8$1$AjcClosure1(args));
   }

   /**
    * done() runs on success and failure alike, so a failed project still counts as finished for
    * the loop; only the error list records the failure.
    */
   static final void run_aroundBody0(IAM2ManagerImpl$8$1 ajc$this, MessageReply reply) {
      if (!reply.isSuccess()) {
         ajc$this.errorCodes.add(reply.getError());
      }

      ajc$this.completion.done();
   }
}
