/*
 * Chain task that recalculates the attributes of one virtual ID, queued under a sync signature
 * built from that ID. run applies a thread-context before-advice and AsyncBackupAspect's around
 * advice, then reaches guardedRun, which wraps calculate in LogSafeAspect's around advice.
 * calculate calls the attribute helper with an AttributeCalculationCompletion carrying the
 * caller's completion and the chain. The chain therefore advances only when that completion is
 * done, not when run returns.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class AttributeCalculationTask extends ChainTask {
  final IAM2AttributeHelper attributeHelper;

  private final String virtualIDUuid;

  private final List excludeRoleUuids;

  private final NoErrorCompletion completion;

  AttributeCalculationTask(IAM2AttributeHelper attributeHelper, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, String virtualIDUuid, List excludeRoleUuids, NoErrorCompletion completion) {
    super(asyncBackup, asyncBackups);
    this.attributeHelper = attributeHelper;
    this.virtualIDUuid = virtualIDUuid;
    this.excludeRoleUuids = excludeRoleUuids;
    this.completion = completion;
    // The mask-words after advice sits in finally, so it still runs if the thread-context advice
    // throws.
    try {
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    } finally {
      PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
    } 
  }

  /**
   * The signature embeds the virtual ID uuid, so uuid abc gives
   * calculate-attribute-of-virtual-id-abc. A null uuid gives the text null, and getName returns
   * the same string.
   */
  public String getSyncSignature() {
    return String.format("calculate-attribute-of-virtual-id-%s", this.virtualIDUuid);
  }

  public void run(SyncTaskChain chain) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new AttributeCalculationTaskGuardedClosure(new Object[] { this, chain }));
  }

  public String getName() {
    return getSyncSignature();
  }

  static final void calculate(AttributeCalculationTask self, SyncTaskChain chain) {
    self.attributeHelper.calculateAttribute(self.virtualIDUuid, self.excludeRoleUuids, new AttributeCalculationCompletion(self, new AsyncBackup[0], self.completion, chain));
  }

  static final void guardedRun(AttributeCalculationTask joinPoint, SyncTaskChain chain) {
    LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(joinPoint, new AttributeCalculationTaskCalculateClosure(new Object[] { joinPoint, chain }));
 }
}
