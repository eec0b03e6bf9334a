/*
 * First step of the add-resource flow: asks the resource factory to vet the target project before
 * anything is created, failing the flow with the returned error code or moving on when the check
 * returns null.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.message.AddResourceToIAM2ProjectMsg;

class IAM2ProjectBase$2$1 extends NoRollbackFlow {
    String __name__ = "before-create-iam2-resource-check";
    String resourceUuid;
    final IAM2ProjectBase$2 parent;
    private final IAM2ProjectResourceFactory resourceFactory;
    private final AddResourceToIAM2ProjectMsg msg;

    IAM2ProjectBase$2$1(IAM2ProjectBase$2 parent, IAM2ProjectResourceFactory resourceFactory, AddResourceToIAM2ProjectMsg msg) {
        this.parent = parent;
        this.resourceFactory = resourceFactory;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        ErrorCode check = resourceFactory.beforeCreateIAM2ResourceCheck(msg.getProjectUuid());
        if (check != null) {
            trigger.fail(check);
        } else {
            trigger.next();
        }
    }

    /**
     * Skipped when the project already holds a reference of the template type, since nothing new
     * would be created.
     */
    public boolean skip(Map data) {
        return parent.defaultResourceAlreadyCreated();
    }
}
