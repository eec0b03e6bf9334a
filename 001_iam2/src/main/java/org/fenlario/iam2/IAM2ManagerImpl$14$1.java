/*
 * Forwards the bus reply for one resource template back to the While loop that sent it. A failed
 * reply becomes an error plus allDone on the WhileCompletion, and a successful one becomes done.
 * run first sets the thread context, then hands a closure holding the reply to AsyncBackupAspect
 * around advice, which proceeds into run_aroundBody0.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class IAM2ManagerImpl$14$1 extends CloudBusCallBack {
    /**
     * Loop handle for the single template whose message this callback answers; the add-resource
     * step also passes it to super as the backup.
     */
    private final WhileCompletion whileComp;
    final IAM2ManagerImpl$14 flow;

    IAM2ManagerImpl$14$1(IAM2ManagerImpl$14 flow, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileComp) {
        super(backup, backups);
        this.flow = flow;
        this.whileComp = whileComp;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new IAM2ManagerImpl$14$1$AjcClosure1(new Object[]{this, reply}));
    }

    /**
     * The error from getError is handed to the loop unchanged, so the loop's final completion sees
     * the bus error itself.
     */
    static final void run_aroundBody0(IAM2ManagerImpl$14$1 callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            callback.whileComp.addError(reply.getError());
            callback.whileComp.allDone();
        } else {
            callback.whileComp.done();
        }

    }
}
