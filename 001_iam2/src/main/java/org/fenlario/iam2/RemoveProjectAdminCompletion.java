/*
 * Completion given to the project-role remover by RemoveProjectAdminFlow, which resumes the flow
 * when removal reports done. done() runs a thread-context before-advice, then passes a closure to
 * AsyncBackupAspect's around advice, which leads to guardedDone. guardedDone wraps finish in
 * CompletionSingleCallAspect's around advice. Once finish is reached, it calls trigger.next(),
 * because a NoErrorCompletion has no failure path.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;

class RemoveProjectAdminCompletion extends NoErrorCompletion {
  final RemoveProjectAdminFlow parent;

  /**
   * The trigger of the running flow is the only state finish needs.
   */
  private final FlowTrigger trigger;

  RemoveProjectAdminCompletion(RemoveProjectAdminFlow parent, AsyncBackup[] asyncBackups, FlowTrigger trigger) {
    super(asyncBackups);
    this.parent = parent;
    this.trigger = trigger;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  @Override
  public void done() {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new RemoveProjectAdminCompletionGuardedClosure(new Object[] { this }));
  }

  static final void finish(RemoveProjectAdminCompletion self) {
    self.trigger.next();
  }

  static final void guardedDone(RemoveProjectAdminCompletion joinPoint) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(joinPoint, new RemoveProjectAdminCompletionFinishClosure(new Object[] { joinPoint }));
 }
}
