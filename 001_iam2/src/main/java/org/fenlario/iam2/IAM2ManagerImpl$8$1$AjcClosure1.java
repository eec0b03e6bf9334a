/*
 * Closure that runs a reply callback's body under around advice.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class IAM2ManagerImpl$8$1$AjcClosure1 extends AroundClosure {
   public IAM2ManagerImpl$8$1$AjcClosure1(Object[] args) {
      super(args);
   }

   /**
    * Takes the callback from args[0] and the reply from state[1], runs run_aroundBody0, and
    * returns null because that body returns nothing.
    */
   public Object run(Object[] args) {
      Object[] state = this.state;
      IAM2ManagerImpl$8$1.run_aroundBody0((IAM2ManagerImpl$8$1)((IAM2ManagerImpl$8$1)args[0]), (MessageReply)((MessageReply)state[1]));
      return null;
   }
}
