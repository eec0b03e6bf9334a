/*
 * Workflow step that hands the add-virtual-IDs message to IAM2ProjectBase.access$7, together with
 * a completion that moves the flow on when the call succeeds and otherwise fails it with the same
 * error code.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.iam2.message.AddIAM2VirtualIDsToProjectMsg;

class IAM2ProjectBase$11 extends NoRollbackFlow {
	public void run(final FlowTrigger trigger, Map data) {
        IAM2ProjectBase.access$7(outer, msg, new IAM2ProjectBase$11$1(this, trigger, new AsyncBackup[0], trigger));
    }

	IAM2ProjectBase$11(IAM2ProjectBase inst, AddIAM2VirtualIDsToProjectMsg val)
    {
        outer = inst;
        msg = val;
    }

    // Inner class fields
    final IAM2ProjectBase outer;
    private final AddIAM2VirtualIDsToProjectMsg msg;
}
