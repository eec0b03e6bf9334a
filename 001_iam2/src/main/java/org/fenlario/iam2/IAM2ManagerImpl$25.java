/*
 * Bus callback for a request to expunge one IAM2 project. run applies a SetThreadContextAspect
 * before advice, then an AsyncBackupAspect around advice whose closure,
 * IAM2ManagerImpl$25$AjcClosure1, calls run_aroundBody0 with the reply. That body logs a failed
 * expunge and then signals the WhileCompletion.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.iam2.entity.IAM2ProjectVO;

class IAM2ManagerImpl$25 extends CloudBusCallBack {
    final IAM2ManagerImpl manager;
	private final IAM2ProjectVO project;
	private final WhileCompletion completion;
	IAM2ManagerImpl$25(IAM2ManagerImpl iAM2ManagerImpl, AsyncBackup callback, AsyncBackup[] backups,IAM2ProjectVO project,WhileCompletion completion) {
        super(callback, backups);
        manager = iAM2ManagerImpl;

        this.project = project;
        this.completion = completion;

        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new IAM2ManagerImpl$25$AjcClosure1(os));
    }

    // actual reply handling, reached through the aspect closure
    static final void run_aroundBody0(IAM2ManagerImpl$25 self, MessageReply reply) {
        // A failed reply is only logged with the project's uuid, name and error; the error is not
        // passed to the completion.
        if (!reply.isSuccess()) {
            IAM2ManagerImpl.logger.warn(String.format("failed to expunge IAM2 project[uuid:%s, name:%s], %s", self.project.getUuid(), self.project.getName(), reply.getError()));
        }
        // done is called on both paths, so a failed expunge is reported to the completion the same
        // way as a success.
        self.completion.done();
    }
}
