/*
 * Lets AsyncBackupAspect's around advice run the reply body of IAM2ManagerImpl$17$1: run passes
 * args[0] as the callback and state[1], the reply, to run_aroundBody0.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class IAM2ManagerImpl$17$1$AjcClosure1 extends AroundClosure{
   public IAM2ManagerImpl$17$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      IAM2ManagerImpl$17$1.run_aroundBody0((IAM2ManagerImpl$17$1)args[0], (MessageReply)state[1]);
      return null;
   }
}
