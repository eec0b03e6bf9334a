/*
 * Error handler for the project-update workflow. It publishes an APIUpdateIAM2ProjectEvent for the
 * message id with the error code set and no inventory. handle goes through the SetThreadContext
 * before advice and then the AsyncBackup around advice, whose closure calls handle_aroundBody0.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectEvent;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectMsg;

class IAM2ProjectBase$49 extends FlowErrorHandler {
    final IAM2ProjectBase owner;

    private final APIUpdateIAM2ProjectMsg msg;

    IAM2ProjectBase$49(IAM2ProjectBase owner,
            AsyncBackup retryInfoBackup,
            AsyncBackup[] aspectBackups,
            APIUpdateIAM2ProjectMsg msg) {
        super(retryInfoBackup, aspectBackups);
        this.owner = owner;
        this.msg = msg;
        // As in the success handler, this object passes itself to HasThreadContextAspect's after
        // advice once its fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new IAM2ProjectBase$49$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(IAM2ProjectBase$49 handler, ErrorCode errCode, Map data) {
        APIUpdateIAM2ProjectEvent evt = new APIUpdateIAM2ProjectEvent(handler.msg.getId());
        // Only the error is attached, so a failed update carries no project state in its event.
        evt.setError(errCode);
        handler.owner.bus.publish(evt);
    }
}
