/*
 * AspectJ closure that an around advice proceeds through to reach
 * RemoveProjectAdminCompletion.guardedDone, using the completion in slot zero of run's array.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class RemoveProjectAdminCompletionGuardedClosure extends AroundClosure {
  public RemoveProjectAdminCompletionGuardedClosure(Object[] state) {
    super(state);
  }

  public Object run(Object[] state) {
    Object[] state0 = this.state;
     RemoveProjectAdminCompletion.guardedDone((RemoveProjectAdminCompletion) state[0]);return null;}
}
