/*
 * Callback that receives the reply to a project expunge request and publishes the pending
 * APIExpungeIAM2ProjectEvent. The constructor stores the owning IAM2ProjectBase and the event. run
 * first applies the thread-context before advice, then passes a closure to the async-backup around
 * advice, and that closure leads to run_aroundBody0.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.iam2.api.APIExpungeIAM2ProjectEvent;

class IAM2ProjectBase$34 extends CloudBusCallBack {

    final /*synthetic*/ IAM2ProjectBase this$0;

    IAM2ProjectBase$34(IAM2ProjectBase base, AsyncBackup backup, AsyncBackup[] backups, APIExpungeIAM2ProjectEvent event) {
        super(backup, backups);
        this.this$0 = base;
        this.evt = event;

        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
private final APIExpungeIAM2ProjectEvent evt;

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new IAM2ProjectBase$34$AjcClosure1(new Object[] {this, reply}));
    }

    static final /* synthetic */ void run_aroundBody0(IAM2ProjectBase$34 ajc$this, MessageReply reply) {
        // The event is published on both branches, once per call of run_aroundBody0. A failed
        // reply first copies its error into the event.
        if (!reply.isSuccess()) {
            ajc$this.evt.setError(reply.getError());
            ajc$this.this$0.bus.publish(ajc$this.evt);
        } else {
            ajc$this.this$0.bus.publish(ajc$this.evt);
        }
    }
}
