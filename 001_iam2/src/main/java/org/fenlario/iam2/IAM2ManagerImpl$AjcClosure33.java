/*
 * Lets around advice resume IAM2ManagerImpl's handling of an APICreateIAM2ProjectMsg.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ManagerImpl$AjcClosure33 extends AroundClosure {

  public IAM2ManagerImpl$AjcClosure33(Object[] args) {
    super(args);
  }

  /**
   * The saved state supplies the manager, message and join point in slots 0 to 2; args is unused
   * and null follows handle_aroundBody32.
   */
  public Object run(Object[] args) {
    Object[] state = this.state;
    {
      org.fenlario.iam2.IAM2ManagerImpl   impl =
        (org.fenlario.iam2.IAM2ManagerImpl) state[0];
      org.fenlario.iam2.api.APICreateIAM2ProjectMsg
        msg=
        (org.fenlario.iam2.api.APICreateIAM2ProjectMsg) state[1];
      org.aspectj.lang.JoinPoint thisJoinPoint = (org.aspectj.lang.JoinPoint) state[2];
      IAM2ManagerImpl.
      handle_aroundBody32
      (impl,
        msg,thisJoinPoint);
      return null;
    }
  }
}
