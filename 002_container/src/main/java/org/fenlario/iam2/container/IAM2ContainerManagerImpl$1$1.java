/*
 * Completion that the set-cluster chain task hands to the manager's setProjectContainerForIt,
 * finishing the API request on either outcome. Both success and fail first apply
 * SetThreadContextAspect before-advice, then run AsyncBackupAspect around advice whose closure
 * calls the aroundBody2 or aroundBody6 method. Those methods in turn run
 * CompletionSingleCallAspect around advice whose closure reaches the real body, aroundBody0 or
 * aroundBody4. Either body publishes the one event on the manager's bus and then advances the
 * SyncTaskChain; fail sets the error on the event first.
 */
package org.fenlario.iam2.container;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ContainerManagerImpl$1$1 extends Completion {
    /**
     * Reply event created with the task; it is the same object whichever outcome publishes it.
     */
    private final APISetIAM2ProjectContainerClusterEvent evt;
    private final SyncTaskChain chain;

    /**
     * Enclosing chain task; its manager field gives the bodies access to the message bus.
     */
    final IAM2ContainerManagerImpl$1 outer;

    IAM2ContainerManagerImpl$1$1(IAM2ContainerManagerImpl$1 outer, AsyncBackup backup, AsyncBackup[] backups, final APISetIAM2ProjectContainerClusterEvent event, final SyncTaskChain chain) {
        super(backup, backups);
        this.outer = outer;

        this.evt = event;
        this.chain = chain;
        // HasThreadContextAspect after-advice runs on this instance only once its fields are
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // The one-element array becomes the closure's state; AjcClosure3 casts args[0] back to
        // this completion.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new IAM2ContainerManagerImpl$1$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // The error code rides in slot 1 so AjcClosure7 can read it back from state[1] and pass it
        // down.
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new IAM2ContainerManagerImpl$1$1$AjcClosure7(args));
    }

    // advised body of success(), reached through the aspect closures
    static final void success_aroundBody0(IAM2ContainerManagerImpl$1$1 completion) {
        completion.outer.manager.bus.publish(completion.evt);
        completion.chain.next();
    }

    static final void success_aroundBody2(IAM2ContainerManagerImpl$1$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new IAM2ContainerManagerImpl$1$1$AjcClosure1(args));
    }

    // advised body of fail(), reached through the aspect closures
    static final void fail_aroundBody4(IAM2ContainerManagerImpl$1$1 completion, ErrorCode errorCode) {
        // The error is set before publishing so that the reply the caller receives carries the
        // failure.
        completion.evt.setError(errorCode);
        completion.outer.manager.bus.publish(completion.evt);
        // The chain is advanced on failure exactly as on success, so neither outcome leaves it
        // waiting on this task.
        completion.chain.next();
    }

    static final void fail_aroundBody6(IAM2ContainerManagerImpl$1$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new IAM2ContainerManagerImpl$1$1$AjcClosure5(args));
    }
}
