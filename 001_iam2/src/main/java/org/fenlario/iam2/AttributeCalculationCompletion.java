/*
 * Completion handed to the attribute helper by an attribute-calculation task, which signals the
 * caller's completion and then advances the task chain once the calculation reports done. done()
 * runs a thread-context before-advice, then passes a closure to AsyncBackupAspect's around advice,
 * which leads to guardedDone. guardedDone wraps finish in CompletionSingleCallAspect's around
 * advice, so finish runs only if both advices proceed.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class AttributeCalculationCompletion extends NoErrorCompletion {
  final AttributeCalculationTask parent;

  private final NoErrorCompletion completion;

  private final SyncTaskChain chain;

  AttributeCalculationCompletion(AttributeCalculationTask parent, AsyncBackup[] asyncBackups, NoErrorCompletion completion, SyncTaskChain chain) {
    super(asyncBackups);
    this.parent = parent;
    this.completion = completion;
    this.chain = chain;
    // After all fields are set, HasThreadContextAspect's after advice runs on the new object.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  @Override
  public void done() {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new AttributeCalculationCompletionGuardedClosure(new Object[] { this }));
  }

  /**
   * The caller's completion is signalled before chain.next(), so the caller sees the result before
   * the chain is told to move on.
   */
  static final void finish(AttributeCalculationCompletion self) {
    self.completion.done();
    self.chain.next();
  }

  static final void guardedDone(AttributeCalculationCompletion joinPoint) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(joinPoint, new AttributeCalculationCompletionFinishClosure(new Object[] { joinPoint }));
 }
}
