/*
 * AspectJ closure that an around advice proceeds through to reach
 * AttributeCalculationCompletion.guardedDone, taking the completion from the first slot of the
 * array passed to run.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class AttributeCalculationCompletionGuardedClosure extends AroundClosure {
  public AttributeCalculationCompletionGuardedClosure(Object[] state) {
    super(state);
  }

  public Object run(Object[] state) {
    Object[] state0 = this.state;
     AttributeCalculationCompletion.guardedDone((AttributeCalculationCompletion) state[0]);return null;}
}
