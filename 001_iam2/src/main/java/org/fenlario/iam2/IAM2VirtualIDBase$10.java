/*
 * Bus callback that answers the remove-roles API request: it copies a failed reply's error onto
 * the event and publishes the event in either case. run() applies thread-context before-advice,
 * then hands a closure to the async-backup aspect, whose proceed executes run_aroundBody0.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.iam2.api.APIRemoveRolesFromIAM2VirtualIDEvent;

class IAM2VirtualIDBase$10 extends CloudBusCallBack {
    IAM2VirtualIDBase$10(final IAM2VirtualIDBase base, final AsyncBackup asyncBackup, final AsyncBackup[] backups, final APIRemoveRolesFromIAM2VirtualIDEvent evt) {
        super(asyncBackup, backups);
        this.base = base;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        final AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        final Object[] args = { this, reply };
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new IAM2VirtualIDBase$10$AjcClosure1(args));
    }

    static final void run_aroundBody0(final IAM2VirtualIDBase$10 self, final MessageReply message) {
        // On failure the error is attached but the event is still published, so each call
        // publishes exactly once, whether the reply succeeded or not.
        if (!message.isSuccess()) {
            self.evt.setError(message.getError());
        }
        self.base.bus.publish(self.evt);
    }

    final IAM2VirtualIDBase base;

    /**
     * Event sent back to the API caller; it is changed only by setError.
     */
    private final APIRemoveRolesFromIAM2VirtualIDEvent evt;
}
