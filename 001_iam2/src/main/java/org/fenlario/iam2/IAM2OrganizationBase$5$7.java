/*
 * Error handler for the set-organization-operation flow chain that writes the error code into the
 * API event and publishes it on the bus. Construction registers the instance with a thread-context
 * aspect. handle applies a thread-context before-advice and then hands the async-backup
 * around-advice a closure over this handler, the error code and the data.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.api.APISetOrganizationOperationEvent;

class IAM2OrganizationBase$5$7 extends FlowErrorHandler {
    private final APISetOrganizationOperationEvent event;
    final IAM2OrganizationBase$5 parentFlow;

    IAM2OrganizationBase$5$7(final IAM2OrganizationBase$5 parentFlow, final AsyncBackup backup, final AsyncBackup[] backups,
            final APISetOrganizationOperationEvent event) {
        super(backup, backups);
        this.parentFlow = parentFlow;
        this.event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The order is handler, error code, data; the closure casts index 1 to ErrorCode and index
        // 2 to Map, so swapping them breaks those casts.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new IAM2OrganizationBase$5$7$AjcClosure1(args));
    }

    static final void handle_aroundBody0(final IAM2OrganizationBase$5$7 handler, final ErrorCode errCode, final Map data) {
        // The error is set before publishing, so the single published event carries the failure.
        handler.event.setError(errCode);
        handler.parentFlow.base.bus.publish(handler.event);
    }
}
