/*
 * Completion for a batch import of IAM2 virtual IDs from a config file. On success it creates the
 * parsed entries through the manager, records how many were imported on the event and publishes
 * it; on failure it publishes the same event with the error. success and fail apply a
 * SetThreadContextAspect before advice, then an AsyncBackupAspect around advice whose closure
 * leads to aroundBody2 or aroundBody6. Those add a CompletionSingleCallAspect around advice before
 * the real bodies, aroundBody0 and aroundBody4, run. msg supplies the session account and evt is
 * the result being filled.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.api.APIBatchCreateIAM2VirtualIDFromConfigFileEvent;
import org.fenlario.iam2.api.APIBatchCreateIAM2VirtualIDFromConfigFileMsg;

class IAM2ManagerImpl$21 extends ReturnValueCompletion<List<CreateIAM2VirtualIDInfo>> {
    final IAM2ManagerImpl manager;
	/**
	 * Used only to read the session's account UUID when the batch is created.
	 */
	private final APIBatchCreateIAM2VirtualIDFromConfigFileMsg msg;
	private final APIBatchCreateIAM2VirtualIDFromConfigFileEvent evt;
	IAM2ManagerImpl$21(IAM2ManagerImpl iAM2ManagerImpl, AsyncBackup callback, AsyncBackup[] backups,APIBatchCreateIAM2VirtualIDFromConfigFileMsg msg,APIBatchCreateIAM2VirtualIDFromConfigFileEvent evt) {
        super(callback, backups);
        manager = iAM2ManagerImpl;

        this.msg = msg;
        this.evt = evt;

        // Runs after msg and evt are assigned, as the final constructor step.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(List<CreateIAM2VirtualIDInfo> infos) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The {this, infos} array becomes the state of IAM2ManagerImpl$21$AjcClosure3, whose run
        // reads slot 1 back as the list.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = infos;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new IAM2ManagerImpl$21$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new IAM2ManagerImpl$21$AjcClosure7(os));
    }

    // actual success handling, reached through the aspect closures
    static final void success_aroundBody0(IAM2ManagerImpl$21 self, List<CreateIAM2VirtualIDInfo> infos) {
        // Creation comes before the count is set and the event is published, so if it throws, no
        // success event is sent. The entries are created under the account of the session that
        // sent the request.
        self.manager.batchCreateIAM2VirtualIDFromConfigFile(infos, self.msg.getSession().getAccountUuid());
        // The count is the list size, not a result of the creation call: three parsed entries give
        // 3.
        self.evt.setNumberOfImportedUser(infos.size());

        self.manager.bus.publish(self.evt);
    }

    static final void success_aroundBody2(IAM2ManagerImpl$21 self, List<CreateIAM2VirtualIDInfo> infos) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = infos;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new IAM2ManagerImpl$21$AjcClosure1(os));
    }

    // actual failure handling, reached through the aspect closures
    static final void fail_aroundBody4(IAM2ManagerImpl$21 self, ErrorCode errorCode) {
        self.evt.setError(errorCode);
        self.manager.bus.publish(self.evt);
    }

    static final void fail_aroundBody6(IAM2ManagerImpl$21 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new IAM2ManagerImpl$21$AjcClosure5(os));
    }
}
