/*
 * One flow step that deletes the account linked to the project by sending a delete message to the
 * identity service, and it does not roll back.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.identity.DeleteAccountMsg;

class IAM2ProjectBase$30 extends NoRollbackFlow {
    String __name__ = "delete-project-linked-account";
	final IAM2ProjectBase outer;

    IAM2ProjectBase$30(final IAM2ProjectBase outer) {
    	this.outer = outer;
	}

    @Override
    public boolean skip(Map data) {
        if (outer.self.getLinkedAccountUuid() == null) {
            return true;
        }
        
        return false;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        DeleteAccountMsg dmsg = new DeleteAccountMsg();
        dmsg.setUuid(outer.self.getLinkedAccountUuid());
        // Routes the message to the identity service instance chosen by the account uuid.
        outer.bus.makeTargetServiceIdByResourceUuid(dmsg, "identity", outer.self.getLinkedAccountUuid());
        // The trigger serves as the callback's parent backup and as the trigger it advances or
        // fails.
        outer.bus.send(dmsg, new IAM2ProjectBase$30$1(this, trigger, new AsyncBackup[] {} , trigger));
    }
}
