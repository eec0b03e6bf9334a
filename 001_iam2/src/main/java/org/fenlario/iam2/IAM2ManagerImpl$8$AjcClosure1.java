/*
 * Closure that runs the add task's body, call_aroundBody0, for the task in args[0] and returns its
 * result to the around advice.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ManagerImpl$8$AjcClosure1 extends AroundClosure {
   public IAM2ManagerImpl$8$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return IAM2ManagerImpl$8.call_aroundBody0((IAM2ManagerImpl$8)((IAM2ManagerImpl$8)args[0]));
   }
}
