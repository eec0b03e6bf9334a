/*
 * One no-rollback flow step that runs the project-cleanup batch synchronously and then advances
 * the flow; an exception from execute means next is never called.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class IAM2ProjectBase$31 extends NoRollbackFlow {
    String __name__ = "clean-project-resource";
	final IAM2ProjectBase outer;

    IAM2ProjectBase$31(final IAM2ProjectBase outer) {
	    this.outer = outer;
	}

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        new IAM2ProjectBase$31$1(this).execute();

        trigger.next();
    }
}
