/*
 * Done handler for the set-organization-operation flow chain that publishes the API event on the
 * bus. The constructor registers the instance with a thread-context aspect. handle applies a
 * thread-context before-advice, then gives the async-backup around-advice a closure that reaches
 * handle_aroundBody0.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.iam2.api.APISetOrganizationOperationEvent;

class IAM2OrganizationBase$5$6 extends FlowDoneHandler {
    private final APISetOrganizationOperationEvent event;
    final IAM2OrganizationBase$5 parentFlow;

    IAM2OrganizationBase$5$6(final IAM2OrganizationBase$5 parentFlow, final AsyncBackup backup, final AsyncBackup[] backups,
            final APISetOrganizationOperationEvent event) {
        super(backup, backups);
        this.parentFlow = parentFlow;
        this.event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the handler and slot 1 the data map; the closure reads the map from index
        // 1, so this order must stay in step with it.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new IAM2OrganizationBase$5$6$AjcClosure1(args));
    }

    /**
     * Publishes the event without touching it; unlike the error handler, no error code is set.
     */
    static final void handle_aroundBody0(final IAM2OrganizationBase$5$6 handler, final Map data) {
        handler.parentFlow.base.bus.publish(handler.event);
    }
}
