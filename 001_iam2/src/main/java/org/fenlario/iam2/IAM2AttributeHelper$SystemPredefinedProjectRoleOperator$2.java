/*
 * Handles the bus reply to removing attributes for a system predefined project role operator. run
 * sets the thread context first, then passes a closure to AsyncBackupAspect's around advice, which
 * reaches handleRemoveResult. A failed reply is logged at debug level with the whole list of
 * attributes and the virtual ID uuid. The completion is then signalled either way.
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

class IAM2AttributeHelper$SystemPredefinedProjectRoleOperator$2 extends CloudBusCallBack {

    final IAM2AttributeHelper.SystemPredefinedProjectRoleOperator operator;
    /**
     * Used only to name the attributes in the failure log. The whole list's string form goes into
     * the uuid slot of that message.
     */
    private final List allAttributesToRemove;
    private final NoErrorCompletion completion;

    IAM2AttributeHelper$SystemPredefinedProjectRoleOperator$2(IAM2AttributeHelper.SystemPredefinedProjectRoleOperator operator, AsyncBackup backup, AsyncBackup[] backups, List allAttributesToRemove, NoErrorCompletion completion) {
        super(backup, backups);
        this.operator = operator;
        this.allAttributesToRemove = allAttributesToRemove;
        this.completion = completion;
        // Applies HasThreadContextAspect's after advice to the callback right after its fields are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // The closure's state holds this callback and the reply, and handleRemoveResult runs only
        // if the advice proceeds into it.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new IAM2AttributeHelper$SystemPredefinedProjectRoleOperator$2$AjcClosure1(new Object[]{this, reply}));
    }

    static final void handleRemoveResult(IAM2AttributeHelper$SystemPredefinedProjectRoleOperator$2 callBack, MessageReply reply) {
        if (!reply.isSuccess()) {
            IAM2AttributeHelper.logger.debug(String.format("failed to remove attribute[uuid:%s] from virtualID[uuid:%s], because %s", new Object[]{callBack.allAttributesToRemove, callBack.operator.virtualIDUuid, reply.getError().getReadableDetails()}));
        }
        // Called whether or not the removal succeeded, so a failure never stops the caller's flow.
        // It only leaves a debug log line.
        callBack.completion.done();
    }

}
