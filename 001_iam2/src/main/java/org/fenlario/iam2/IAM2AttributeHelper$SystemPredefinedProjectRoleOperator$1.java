/*
 * Handles the bus reply to adding an attribute for a system predefined project role operator. run
 * first applies SetThreadContextAspect's before advice. It then hands a closure holding this
 * callback and the reply to AsyncBackupAspect's around advice, which reaches handleAddResult.
 * handleAddResult logs any failure at debug level and then signals the completion.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.message.MessageReply;

class IAM2AttributeHelper$SystemPredefinedProjectRoleOperator$1 extends CloudBusCallBack {

    final IAM2AttributeHelper.SystemPredefinedProjectRoleOperator operator;
    private final NoErrorCompletion completion;

    IAM2AttributeHelper$SystemPredefinedProjectRoleOperator$1(IAM2AttributeHelper.SystemPredefinedProjectRoleOperator operator, AsyncBackup backup, AsyncBackup[] backups, NoErrorCompletion completion) {
        super(backup, backups);
        this.operator = operator;
        this.completion = completion;
        // Applies HasThreadContextAspect's after advice to this callback as soon as it is built,
        // before any reply can reach run.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // handleAddResult runs only through this closure, so it runs only when the around advice
        // proceeds.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new IAM2AttributeHelper$SystemPredefinedProjectRoleOperator$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void handleAddResult(IAM2AttributeHelper$SystemPredefinedProjectRoleOperator$1 callBack, MessageReply reply) {
        if (!reply.isSuccess()) {
            IAM2AttributeHelper.logger.debug(String.format("add attribute[name:%s] to virtualID[uuid:%s], because %s", new Object[]{callBack.operator.attrName, callBack.operator.virtualIDUuid, reply.getError().getReadableDetails()}));
        }
        // Reached on success and on failure alike, so the waiting flow always goes on. A failed
        // add is only logged and never passed on as an error.
        callBack.completion.done();
    }

}
