/*
 * Success handler for the project-update workflow. It publishes an APIUpdateIAM2ProjectEvent keyed
 * by the message id and carrying the owner's current inventory. handle applies the
 * SetThreadContext before advice, then runs the body through the AsyncBackup around advice by way
 * of IAM2ProjectBase$48$AjcClosure1.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectEvent;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectMsg;

class IAM2ProjectBase$48 extends FlowDoneHandler {
    final IAM2ProjectBase owner;

    private final APIUpdateIAM2ProjectMsg msg;

    IAM2ProjectBase$48(IAM2ProjectBase owner,
            AsyncBackup retryInfoBackup,
            AsyncBackup[] aspectBackups,
            APIUpdateIAM2ProjectMsg msg) {
        super(retryInfoBackup, aspectBackups);
        this.owner = owner;
        this.msg = msg;
        // Once its fields are assigned, the handler passes itself to HasThreadContextAspect's
        // after advice.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new IAM2ProjectBase$48$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(IAM2ProjectBase$48 handler, Map data) {
        // Using msg.getId() ties the published event to the request that started the update.
        APIUpdateIAM2ProjectEvent evt = new APIUpdateIAM2ProjectEvent(handler.msg.getId());
        // The inventory is read from the owner when the handler runs, not when the handler was
        // built.
        evt.setInventory(handler.owner.getSelfInventory());
        handler.owner.bus.publish(evt);
    }
}
