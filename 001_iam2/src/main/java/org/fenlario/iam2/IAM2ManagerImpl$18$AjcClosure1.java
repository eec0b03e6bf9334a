/*
 * Holds the arguments for AsyncBackupAspect's around advice on IAM2ManagerImpl$18.handle. run
 * calls handle_aroundBody0 with args[0] as the handler and state[1] as the data map.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ManagerImpl$18$AjcClosure1 extends AroundClosure{
   public IAM2ManagerImpl$18$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      IAM2ManagerImpl$18.handle_aroundBody0((IAM2ManagerImpl$18)args[0], (Map)state[1]);
      return null;
   }
}
