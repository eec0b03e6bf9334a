/*
 * Handles each reply in a loop that adds resources to an IAM2 project. On success it appends the
 * reply's resource UUID to a shared list and advances the WhileCompletion; on failure it records
 * the error and ends the loop. The public run method first triggers SetThreadContextAspect's
 * before advice. It then hands AsyncBackupAspect's around advice a closure that reaches
 * run_aroundBody0, which holds the actual logic.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.iam2.message.AddResourceToIAM2ProjectReply;

class IAM2ProjectBase$20 extends CloudBusCallBack {
    final IAM2ProjectBase base;
    /**
     * Loop driver that this callback advances with done or ends with allDone.
     */
    private final WhileCompletion val$whileComp;
    private final List val$successfulResourceList;

    IAM2ProjectBase$20(IAM2ProjectBase iAM2ProjectBase, AsyncBackup $anonymous0, AsyncBackup[] $anonymous1, WhileCompletion whileCompletion, List list) {
        super($anonymous0, $anonymous1);
        this.base = iAM2ProjectBase;
        this.val$whileComp = whileCompletion;
        this.val$successfulResourceList = list;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new IAM2ProjectBase$20$AjcClosure1(new Object[]{this, reply}));
    }

    // Records the added resource, or stops the loop on the first failed reply.
    static final void run_aroundBody0(IAM2ProjectBase$20 ajc$this, MessageReply reply) {
        if (!reply.isSuccess()) {
            // The error is added before allDone, so whatever handles the end of the loop finds it
            // among the causes.
            ajc$this.val$whileComp.addError(reply.getError());
            ajc$this.val$whileComp.allDone();
            return;
        }
        AddResourceToIAM2ProjectReply addResourceToIAM2ProjectReply = (AddResourceToIAM2ProjectReply)reply.castReply();
        // Only successful replies add a UUID here, so the list never holds a resource whose add
        // failed.
        ajc$this.val$successfulResourceList.add(addResourceToIAM2ProjectReply.getResourceUUid());
        ajc$this.val$whileComp.done();
    }
}
