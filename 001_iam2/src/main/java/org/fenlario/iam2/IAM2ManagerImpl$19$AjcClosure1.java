/*
 * Holds the arguments for AsyncBackupAspect's around advice on IAM2ManagerImpl$19.handle. run
 * calls handle_aroundBody0 with args[0] as the handler, then state[1] as the error code and
 * state[2] as the data map.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ManagerImpl$19$AjcClosure1 extends AroundClosure{
   public IAM2ManagerImpl$19$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      IAM2ManagerImpl$19.handle_aroundBody0((IAM2ManagerImpl$19)args[0], (ErrorCode)state[1], (Map)state[2]);
      return null;
   }
}
