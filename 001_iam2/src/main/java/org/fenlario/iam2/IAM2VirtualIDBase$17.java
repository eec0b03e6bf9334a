/*
 * Reports the outcome of a remove-attributes request once its reply arrives over the cloud bus.
 * run restores the thread context and then routes itself and the reply through the async backup
 * advice into run_aroundBody0. That method copies any reply error onto the held event and
 * publishes the event on the base's bus in both cases, so the caller hears back whether or not the
 * reply succeeded.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.iam2.api.APIRemoveAttributesFromIAM2VirtualIDEvent;

class IAM2VirtualIDBase$17 extends CloudBusCallBack {
    final IAM2VirtualIDBase base;
    private final APIRemoveAttributesFromIAM2VirtualIDEvent evt;

    IAM2VirtualIDBase$17(final IAM2VirtualIDBase base, final AsyncBackup asyncBackup, final AsyncBackup[] parentBackups, final APIRemoveAttributesFromIAM2VirtualIDEvent evt) {
        super(asyncBackup, parentBackups);
        this.base = base;
        this.evt = evt;
        // The after advice runs last in the constructor, after both fields hold their values.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] closureState = new Object[]{this, reply};
        // the actual handling runs in run_aroundBody0 through the async backup advice
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new IAM2VirtualIDBase$17$AjcClosure1(closureState));
    }

    static final void run_aroundBody0(final IAM2VirtualIDBase$17 callback, final MessageReply reply) {
        // Only a failed reply changes the event, by setting the reply's error on it.
        if (!reply.isSuccess()) {
            callback.evt.setError(reply.getError());
        }
        callback.base.bus.publish(callback.evt);
    }
}
