/*
 * Lets around advice resume doCreateIAM2VirtualID for a CreateIAM2VirtualIDMsg and its
 * ReturnValueCompletion.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ManagerImpl$AjcClosure35 extends AroundClosure {

  public IAM2ManagerImpl$AjcClosure35(Object[] args) {
    super(args);
  }

  /**
   * Ignores args; the four state slots hold the manager, message, completion and join point in
   * that order, so the join point sits at slot 3, and the completion goes to
   * doCreateIAM2VirtualID_aroundBody34 unchanged before null is returned.
   */
  public Object run(Object[] args) {
    Object[] state = this.state;
    {
      org.fenlario.iam2.IAM2ManagerImpl   impl =
        (org.fenlario.iam2.IAM2ManagerImpl) state[0];
      org.fenlario.iam2.message.CreateIAM2VirtualIDMsg
        msg=
        (org.fenlario.iam2.message.CreateIAM2VirtualIDMsg) state[1];
      org.fenlario.header.core.ReturnValueCompletion
        completion=
        (org.fenlario.header.core.ReturnValueCompletion) state[2];
      org.aspectj.lang.JoinPoint thisJoinPoint = (org.aspectj.lang.JoinPoint) state[3];
      IAM2ManagerImpl.
      doCreateIAM2VirtualID_aroundBody34
      (impl,
        msg,
        completion,thisJoinPoint);
      return null;
    }
  }
}
