/*
 * Message-bus callback used by SystemPredefinedOrganizationAttributeOperator when it removes
 * attributes from a virtual ID. It keeps the removal list only for its failure log. run applies
 * the thread-context before advice, then gives this callback and the reply to the AsyncBackup
 * around advice through its AjcClosure1, whose proceed reaches run_aroundBody0. There a failed
 * reply is logged at debug level, and the captured completion is then called on success and
 * failure alike.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.message.MessageReply;

class IAM2AttributeHelper$SystemPredefinedOrganizationAttributeOperator$2 extends CloudBusCallBack {
    final IAM2AttributeHelper.SystemPredefinedOrganizationAttributeOperator this$1;
    private final List val$allAttributsToRemove;
    private final NoErrorCompletion val$completion;

    IAM2AttributeHelper$SystemPredefinedOrganizationAttributeOperator$2(IAM2AttributeHelper.SystemPredefinedOrganizationAttributeOperator this$1, AsyncBackup $anonymous0, AsyncBackup[] $anonymous1, List list, NoErrorCompletion noErrorCompletion) {
        super($anonymous0, $anonymous1);
        this.this$1 = this$1;
        this.val$allAttributsToRemove = list;
        this.val$completion = noErrorCompletion;
        // Called only after the outer operator, the removal list and the completion are stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // the body runs inside the woven AsyncBackup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new IAM2AttributeHelper$SystemPredefinedOrganizationAttributeOperator$2$AjcClosure1(new Object[]{this, reply}));
    }

    /**
     * The whole list is formatted into the log through its string form, so several attributes
     * appear together in one message. Because done runs in both branches, a failed removal does
     * not stop the caller's flow; the only trace is the debug line.
     */
    static final void run_aroundBody0(IAM2AttributeHelper$SystemPredefinedOrganizationAttributeOperator$2 callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            IAM2AttributeHelper.logger.debug(String.format("failed to remove attribute[uuid:%s] from virtualID[uuid:%s], because %s", new Object[]{callback.val$allAttributsToRemove, callback.this$1.virtualIDUuid, reply.getError().getReadableDetails()}));
        }
        callback.val$completion.done();
    }
}
