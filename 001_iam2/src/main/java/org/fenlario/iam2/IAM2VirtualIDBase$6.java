/*
 * Queued task that adds roles to a virtual ID, keyed to the base's sync thread name. run sets the
 * thread context and then nests the work in async backup advice and then log-safe advice. Only
 * after both layers does run_aroundBody0 hand the message and a new completion to the base. That
 * completion replies and calls chain.next, so the chain is released only through it.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.iam2.message.AddRolesToIAM2VirtualIDMsg;
import org.fenlario.iam2.message.AddRolesToIAM2VirtualIDReply;

class IAM2VirtualIDBase$6 extends ChainTask {
    final IAM2VirtualIDBase base;
    private final AddRolesToIAM2VirtualIDMsg msg;
    private final AddRolesToIAM2VirtualIDReply reply;

    IAM2VirtualIDBase$6(final IAM2VirtualIDBase base, final AsyncBackup backup, final AsyncBackup[] backups, final AddRolesToIAM2VirtualIDMsg msg, final AddRolesToIAM2VirtualIDReply reply) {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        this.reply = reply;
        // The finally block makes sure the mask-words aspect still registers this task even if the
        // thread-context registration throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * The signature comes from the base, so every task built on the same base reports the same
     * value.
     */
    public String getSyncSignature() {
        return base.syncThreadName;
    }

    public void run(SyncTaskChain chain) {
		// set the thread context, then go through the async backup and log-safe advice
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = chain;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
				new IAM2VirtualIDBase$6$AjcClosure3(args));
	}

	static final void run_aroundBody0(IAM2VirtualIDBase$6 target, SyncTaskChain chain) {
		// The completion, not this method, calls chain.next; returning from here does not release
		// the chain.
		IAM2VirtualIDBase.access$4(target.base, target.msg,
				new IAM2VirtualIDBase$6$1(target, chain, new AsyncBackup[0], target.msg, target.reply, chain));
	}

	static final void run_aroundBody2(IAM2VirtualIDBase$6 target, SyncTaskChain chain) {
		LogSafeAspect aspect = LogSafeAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = target;
		args[1] = chain;
		aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(target, new IAM2VirtualIDBase$6$AjcClosure1(args));
	}


    public String getName() {
        // Example: for a virtual ID whose uuid is abc, the name is add-roles-to-virtual-id-abc.
        return String.format("add-roles-to-virtual-id-%s", base.self.getUuid());
    }
}
