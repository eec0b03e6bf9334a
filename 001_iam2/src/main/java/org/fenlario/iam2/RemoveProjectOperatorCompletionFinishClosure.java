/*
 * AspectJ closure that, when an around advice proceeds, calls
 * RemoveProjectOperatorCompletion.finish on the completion in slot zero of the array passed to
 * run.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class RemoveProjectOperatorCompletionFinishClosure extends AroundClosure {
  public RemoveProjectOperatorCompletionFinishClosure(Object[] state) {
    super(state);
  }

  public Object run(Object[] state) {
    Object[] state0 = this.state;
     RemoveProjectOperatorCompletion.finish((RemoveProjectOperatorCompletion) state[0]);return null;}
}
