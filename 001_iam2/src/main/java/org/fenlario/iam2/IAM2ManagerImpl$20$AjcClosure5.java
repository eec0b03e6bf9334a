/*
 * Lets AsyncBackupAspect's around advice run a failure body of IAM2ManagerImpl$20. run passes
 * args[0] as the target and state[1], the error code, to fail_aroundBody4.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ManagerImpl$20$AjcClosure5 extends AroundClosure{
   public IAM2ManagerImpl$20$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      IAM2ManagerImpl$20.fail_aroundBody4((IAM2ManagerImpl$20)args[0], (ErrorCode)state[1]);
      return null;
   }
}
