/*
 * Message-bus callback used by SystemPredefinedOrganizationAttributeOperator when it adds the
 * organization operation attribute to a virtual ID. run applies the thread-context before advice,
 * then passes this callback and the reply to the AsyncBackup around advice through its
 * AjcClosure1, whose proceed runs run_aroundBody0. That body logs a failed reply and then calls
 * the captured completion, so the caller continues whether the add worked or not.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.iam2.attribute.virtualid.IAM2OrganizationOperator;

class IAM2AttributeHelper$SystemPredefinedOrganizationAttributeOperator$1 extends CloudBusCallBack {
    final IAM2AttributeHelper.SystemPredefinedOrganizationAttributeOperator this$1;
    private final NoErrorCompletion val$completion;

    IAM2AttributeHelper$SystemPredefinedOrganizationAttributeOperator$1(IAM2AttributeHelper.SystemPredefinedOrganizationAttributeOperator this$1, AsyncBackup $anonymous0, AsyncBackup[] $anonymous1, NoErrorCompletion noErrorCompletion) {
        super($anonymous0, $anonymous1);
        this.this$1 = this$1;
        this.val$completion = noErrorCompletion;
        // Called after the outer operator and completion are stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // the body runs inside the woven AsyncBackup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new IAM2AttributeHelper$SystemPredefinedOrganizationAttributeOperator$1$AjcClosure1(new Object[]{this, reply}));
    }

    /**
     * Example: a successful reply skips the log and calls done; a failed reply writes one debug
     * line with the attribute name, the operator's virtualIDUuid and the error's readable details,
     * then calls done. A failure reaches only the debug log and is not passed to the completion.
     */
    static final void run_aroundBody0(IAM2AttributeHelper$SystemPredefinedOrganizationAttributeOperator$1 callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            IAM2AttributeHelper.logger.debug(String.format("add attribute[name:%s] to virtualID[uuid:%s], because %s", new Object[]{IAM2OrganizationOperator.IAM2_ORGANIZATION_OPERATION.getName(), callback.this$1.virtualIDUuid, reply.getError().getReadableDetails()}));
        }
        callback.val$completion.done();
    }
}
