/*
 * AspectJ closure that, when an around advice proceeds, calls
 * AttributeCalculationCompletion.finish on the completion held in the first slot of the array
 * passed to run.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class AttributeCalculationCompletionFinishClosure extends AroundClosure {
  public AttributeCalculationCompletionFinishClosure(Object[] state) {
    super(state);
  }

  public Object run(Object[] state) {
    Object[] state0 = this.state;
     AttributeCalculationCompletion.finish((AttributeCalculationCompletion) state[0]);return null;}
}
