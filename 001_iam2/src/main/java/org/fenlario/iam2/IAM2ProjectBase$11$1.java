/*
 * Completion that relays the outcome of the add-virtual-IDs call to a workflow trigger, passing
 * each outcome through three layers of advice. success() runs SetThreadContextAspect's before
 * advice, then AsyncBackupAspect's around advice via AjcClosure3. That closure's body enters
 * CompletionSingleCallAspect's around advice via AjcClosure1, whose body finally calls
 * trigger.next(). fail(errorCode) follows the same order through AjcClosure7 and AjcClosure5 and
 * ends in trigger.fail(errorCode). The trigger is reached only if each around advice proceeds.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ProjectBase$11$1 extends Completion {
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[] {this};
        backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new IAM2ProjectBase$11$1$AjcClosure3(state));
    }
    static final void success_aroundBody0(IAM2ProjectBase$11$1 prj0) {
        prj0.trigger.next();
    }
    static final void success_aroundBody2(IAM2ProjectBase$11$1 prj0) {
	    CompletionSingleCallAspect _ajc_aspect_ = CompletionSingleCallAspect.aspectOf();
	    Object[] _ajc_state = new Object[] {prj0};
	    _ajc_aspect_.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(prj0, new IAM2ProjectBase$11$1$AjcClosure1(_ajc_state));
	}

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
        // The error code sits at index 1, where AjcClosure7 reads it back as state[1].
        Object[] state = new Object[] {this, errorCode};
        backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new IAM2ProjectBase$11$1$AjcClosure7(state));
    }
    static final void fail_aroundBody4(IAM2ProjectBase$11$1 prj0, ErrorCode errorCode) {
        prj0.trigger.fail(errorCode);
    }
    static final void fail_aroundBody6(IAM2ProjectBase$11$1 prj0, ErrorCode errorCode) {
	    CompletionSingleCallAspect _ajc_aspect_ = CompletionSingleCallAspect.aspectOf();
	    // The state array is rebuilt with the same layout, so AjcClosure5 also finds the error
	    // code at state[1].
	    Object[] _ajc_state = new Object[] {prj0, errorCode};
	    _ajc_aspect_.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(prj0, new IAM2ProjectBase$11$1$AjcClosure5(_ajc_state));
	}

	IAM2ProjectBase$11$1(final IAM2ProjectBase$11 outer, AsyncBackup asyncBackup, AsyncBackup[] backups, final FlowTrigger trigger)
    {
        super(asyncBackup, backups);
        this.outer = outer;
        this.trigger = trigger;
        // HasThreadContextAspect's after advice runs on the new instance only after the trigger
        // field is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Inner class fields
    final IAM2ProjectBase$11 outer;
    private final FlowTrigger trigger;
}
