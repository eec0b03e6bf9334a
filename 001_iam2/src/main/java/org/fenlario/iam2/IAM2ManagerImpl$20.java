/*
 * Completion for creating an IAM2 virtual ID that puts the outcome on an
 * APICreateIAM2VirtualIDEvent and publishes it on the manager's bus. success and fail each run a
 * SetThreadContextAspect before advice and then pass a {this, value} array to an AsyncBackupAspect
 * around advice together with a closure. That closure leads to aroundBody2 or aroundBody6, which
 * wrap the real body in a CompletionSingleCallAspect around advice. The event is the only state
 * the handlers write. It gets either an inventory or an error before it is published.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.api.APICreateIAM2VirtualIDEvent;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;

class IAM2ManagerImpl$20 extends ReturnValueCompletion<IAM2VirtualIDInventory> {
    final IAM2ManagerImpl manager;
	private final APICreateIAM2VirtualIDEvent evt;
	IAM2ManagerImpl$20(IAM2ManagerImpl iAM2ManagerImpl, AsyncBackup callback, AsyncBackup[] backups,APICreateIAM2VirtualIDEvent evt) {
        super(callback, backups);
        manager = iAM2ManagerImpl;

        this.evt = evt;

        // The thread-context after advice is the last step of the constructor, so it sees manager
        // and evt already assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(IAM2VirtualIDInventory inventory) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 carries the completion and slot 1 the inventory; these are the values the closure
        // created below gets as its state.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = inventory;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new IAM2ManagerImpl$20$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new IAM2ManagerImpl$20$AjcClosure7(os));
    }

    // actual success handling, reached through the aspect closures
    static final void success_aroundBody0(IAM2ManagerImpl$20 self, IAM2VirtualIDInventory inventory) {
        // The inventory is stored before publishing, so subscribers receive an event that already
        // carries the created virtual ID.
        self.evt.setInventory(inventory);
        self.manager.bus.publish(self.evt);
    }

    /**
     * Reached through the AsyncBackupAspect closure, this adds the CompletionSingleCallAspect
     * around advice. The body in success_aroundBody0 runs only if that advice proceeds.
     */
    static final void success_aroundBody2(IAM2ManagerImpl$20 self, IAM2VirtualIDInventory inventory) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = inventory;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new IAM2ManagerImpl$20$AjcClosure1(os));
    }

    // actual failure handling, reached through the aspect closures
    static final void fail_aroundBody4(IAM2ManagerImpl$20 self, ErrorCode errorCode) {
        // On failure the same event object is published, carrying the error code instead of an
        // inventory.
        self.evt.setError(errorCode);
        self.manager.bus.publish(self.evt);
    }

    static final void fail_aroundBody6(IAM2ManagerImpl$20 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new IAM2ManagerImpl$20$AjcClosure5(os));
    }
}
