/*
 * AspectJ closure used by run, whose run takes the task from the array it is given and the
 * SyncTaskChain from the stored array, then calls AttributeCalculationTask.guardedRun.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class AttributeCalculationTaskGuardedClosure extends AroundClosure {
  public AttributeCalculationTaskGuardedClosure(Object[] state) {
    super(state);
  }

  public Object run(Object[] state) {
    Object[] state0 = this.state;
     AttributeCalculationTask.guardedRun((AttributeCalculationTask) state[0], (SyncTaskChain) state0[1]);return null;}
}
