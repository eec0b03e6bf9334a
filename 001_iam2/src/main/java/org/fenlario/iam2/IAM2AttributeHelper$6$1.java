/*
 * Completion owned by IAM2AttributeHelper$6 that advances that flow's trigger when done() is
 * called. A done() call passes through SetThreadContextAspect's before advice, then
 * AsyncBackupAspect's around advice running AjcClosure3, then CompletionSingleCallAspect's around
 * advice running AjcClosure1. At the end of that chain trigger.next() runs. Construction runs
 * HasThreadContextAspect's after advice on the new instance.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;

class IAM2AttributeHelper$6$1 extends NoErrorCompletion {
    /**
     * The backups array from the owner goes straight to the superclass, and the trigger is kept
     * for the final step.
     */
    IAM2AttributeHelper$6$1(final IAM2AttributeHelper$6 outer, final AsyncBackup[] backups, final FlowTrigger trigger) {
        super(backups);
        this.this$1 = outer;
        this.trigger = trigger;
        final HasThreadContextAspect aspectOf = HasThreadContextAspect.aspectOf();
        aspectOf.ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void done() {
        final IAM2AttributeHelper$6$1$AjcClosure3 closure = new IAM2AttributeHelper$6$1$AjcClosure3(new Object[] { this });
        final AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, closure);
    }
    
    static final void done_aroundBody0(final IAM2AttributeHelper$6$1 completion) {
        // Reached only if both around advices proceed into their closures; this is the class's
        // only call that advances the trigger.
        completion.trigger.next();
    }
    
    // passes the call through the single-call advice before running the body
    static final void done_aroundBody2(final IAM2AttributeHelper$6$1 completion) {
        final IAM2AttributeHelper$6$1$AjcClosure1 closure = new IAM2AttributeHelper$6$1$AjcClosure1(new Object[] { completion });
        final CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(completion, closure);
    }
    
    private final FlowTrigger trigger;
    
    final IAM2AttributeHelper$6 this$1;
}
