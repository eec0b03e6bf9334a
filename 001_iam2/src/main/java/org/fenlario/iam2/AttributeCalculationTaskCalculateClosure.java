/*
 * AspectJ closure used by guardedRun, whose run takes the task from the array it is given and the
 * SyncTaskChain from the array stored at construction, then calls
 * AttributeCalculationTask.calculate.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class AttributeCalculationTaskCalculateClosure extends AroundClosure {
  public AttributeCalculationTaskCalculateClosure(Object[] state) {
    super(state);
  }

  public Object run(Object[] state) {
    Object[] state0 = this.state;
     AttributeCalculationTask.calculate((AttributeCalculationTask) state[0], (SyncTaskChain) state0[1]);return null;}
}
