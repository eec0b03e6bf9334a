/*
 * AspectJ closure that an around advice proceeds through to reach
 * RemoveProjectOperatorCompletion.guardedDone, using the completion in slot zero of run's array.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class RemoveProjectOperatorCompletionGuardedClosure extends AroundClosure {
  public RemoveProjectOperatorCompletionGuardedClosure(Object[] state) {
    super(state);
  }

  public Object run(Object[] state) {
    Object[] state0 = this.state;
     RemoveProjectOperatorCompletion.guardedDone((RemoveProjectOperatorCompletion) state[0]);return null;}
}
