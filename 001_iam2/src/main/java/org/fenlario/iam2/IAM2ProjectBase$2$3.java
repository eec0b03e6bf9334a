/*
 * Third step of the add-resource flow: links the resource recorded by the create step to the
 * project through the factory and advances at once; rollback removes that link.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.iam2.message.AddResourceToIAM2ProjectMsg;

class IAM2ProjectBase$2$3 implements Flow {
    String __name__;
    final IAM2ProjectBase$2 parent;
    private final IAM2ProjectResourceFactory resourceFactory;
    private final AddResourceToIAM2ProjectMsg msg;

    IAM2ProjectBase$2$3(IAM2ProjectBase$2 parent, IAM2ProjectResourceFactory resourceFactory, AddResourceToIAM2ProjectMsg msg) {
        this.parent = parent;
        this.resourceFactory = resourceFactory;
        this.msg = msg;
        this.__name__ = "establish-relationships-between-resources-and-projects";
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Depends on the create step having set parent.resourceUuid, so this step must stay after
        // it in setup.
        resourceFactory.addResourceToIAM2Project(msg.getProjectUuid(), parent.resourceUuid);
        trigger.next();
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        resourceFactory.deleteResourceFromIAM2Project(msg.getProjectUuid(), parent.resourceUuid);
        trigger.rollback();
    }

    @Override
    public boolean skip(Map data) {
        // Uses the same existence check as the two earlier steps.
        return parent.defaultResourceAlreadyCreated();
    }
}
