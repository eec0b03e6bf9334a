/*
 * AspectJ closure that, when an around advice proceeds, calls RemoveProjectAdminCompletion.finish
 * on the completion in slot zero of the array passed to run.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class RemoveProjectAdminCompletionFinishClosure extends AroundClosure {
  public RemoveProjectAdminCompletionFinishClosure(Object[] state) {
    super(state);
  }

  public Object run(Object[] state) {
    Object[] state0 = this.state;
     RemoveProjectAdminCompletion.finish((RemoveProjectAdminCompletion) state[0]);return null;}
}
