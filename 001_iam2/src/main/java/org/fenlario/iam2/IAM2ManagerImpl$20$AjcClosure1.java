/*
 * Lets AsyncBackupAspect's around advice run a success body of IAM2ManagerImpl$20. run passes
 * args[0] as the target and state[1], the virtual ID inventory, to success_aroundBody0.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;

public class IAM2ManagerImpl$20$AjcClosure1 extends AroundClosure{
   public IAM2ManagerImpl$20$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      IAM2ManagerImpl$20.success_aroundBody0((IAM2ManagerImpl$20)args[0], (IAM2VirtualIDInventory)state[1]);
      return null;
   }
}
