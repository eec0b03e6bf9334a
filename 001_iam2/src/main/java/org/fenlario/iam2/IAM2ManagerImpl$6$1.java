/*
 * Callback for each message inside a WhileCompletion loop: it checks each reply, appends the error
 * of a failed reply to the captured error list and advances the loop. run applies
 * SetThreadContextAspect, then executes run_aroundBody0 through AsyncBackupAspect via
 * IAM2ManagerImpl$6$1$AjcClosure1.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

/* compiled from: IAM2ManagerImpl */
class IAM2ManagerImpl$6$1 extends CloudBusCallBack {
    final IAM2ManagerImpl$6 this$1;
    private final WhileCompletion val$c;
    /**
     * Failed replies add their error to this list instead of stopping the loop.
     */
    private final List val$errorCodes;

     IAM2ManagerImpl$6$1(IAM2ManagerImpl$6 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, List list, WhileCompletion whileCompletion) {
        super(asyncBackup, asyncBackupArr);
        this.this$1 = outer;
        this.val$errorCodes = list;
        this.val$c = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new IAM2ManagerImpl$6$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(IAM2ManagerImpl$6$1 self, MessageReply reply) {
        if (!reply.isSuccess()) {
            self.val$errorCodes.add(reply.getError());
        }
        // done is called on success and failure alike, so one failing message does not stall the
        // loop.
        self.val$c.done();
    }
}
