/*
 * Completion that the container-setup flow step gives to the manager's setupContainer; it relays
 * the outcome to that step's FlowTrigger. success and fail each apply SetThreadContextAspect
 * before-advice, then AsyncBackupAspect around advice whose closure calls the aroundBody2 or
 * aroundBody6 method. Those methods wrap CompletionSingleCallAspect around advice whose closure
 * reaches the body. Success moves the flow to its next step, and failure fails the flow with the
 * same ErrorCode.
 */
package org.fenlario.iam2.container;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ContainerManagerImpl$2$2$1 extends Completion {
    /**
     * Trigger of the enclosing flow step; it is the only state the bodies use.
     */
    private final FlowTrigger trigger;

    final IAM2ContainerManagerImpl$2$2 outer;

    IAM2ContainerManagerImpl$2$2$1(IAM2ContainerManagerImpl$2$2 outer, AsyncBackup backup, AsyncBackup[] backups, final FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;

        this.trigger = trigger;
        // HasThreadContextAspect after-advice runs once the trigger is assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // args[0] lets AjcClosure3 cast back to this completion when the advice runs it.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new IAM2ContainerManagerImpl$2$2$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // The error code sits in slot 1 so that AjcClosure7 reads it from state[1].
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new IAM2ContainerManagerImpl$2$2$1$AjcClosure7(args));
    }

    // advised body of success(), reached through the aspect closures
    static final void success_aroundBody0(IAM2ContainerManagerImpl$2$2$1 completion) {
        // Setup succeeded, so the flow carries on with its next step.
        completion.trigger.next();
    }

    static final void success_aroundBody2(IAM2ContainerManagerImpl$2$2$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new IAM2ContainerManagerImpl$2$2$1$AjcClosure1(args));
    }

    // advised body of fail(), reached through the aspect closures
    static final void fail_aroundBody4(IAM2ContainerManagerImpl$2$2$1 completion, ErrorCode errorCode) {
        // The ErrorCode goes to the trigger unchanged.
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(IAM2ContainerManagerImpl$2$2$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new IAM2ContainerManagerImpl$2$2$1$AjcClosure5(args));
    }
}
