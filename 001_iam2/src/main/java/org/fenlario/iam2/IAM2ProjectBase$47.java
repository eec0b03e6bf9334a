/*
 * Workflow step that runs the project field update synchronously and then moves the chain on; as a
 * NoRollbackFlow it has no undo of its own.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectMsg;

class IAM2ProjectBase$47 extends NoRollbackFlow {
    final IAM2ProjectBase owner;

    private final APIUpdateIAM2ProjectMsg msg;

    IAM2ProjectBase$47(IAM2ProjectBase owner, APIUpdateIAM2ProjectMsg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        new IAM2ProjectBase$47$1(this, msg).execute();
        // Reached only after execute returns normally.
        trigger.next();
    }
}
