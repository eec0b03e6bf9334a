/*
 * Closure that runs the loop's final completion body. It takes the completion from args[0] and the
 * error list from state[1], passes both to done_aroundBody0, and returns null.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class IAM2ManagerImpl$8$2$AjcClosure1 extends AroundClosure {
   public IAM2ManagerImpl$8$2$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      IAM2ManagerImpl$8$2.done_aroundBody0((IAM2ManagerImpl$8$2)((IAM2ManagerImpl$8$2)args[0]), (ErrorCodeList)((ErrorCodeList)state[1]));
      return null;
   }
}
