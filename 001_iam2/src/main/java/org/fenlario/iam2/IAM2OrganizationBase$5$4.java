/*
 * A workflow step that deletes this organization's operation attribute. skip() leaves the step out
 * when no such attribute exists. run() loads the attribute, saves its value in oldVirtualIDUuid,
 * and sends a removal by attribute UUID with a callback that advances or fails the flow.
 * rollback() sends a message adding back an attribute with the operation name and the saved value.
 * A second callback resumes the rollback chain from that message's reply.
 */
package org.fenlario.iam2;

import java.util.Arrays;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.iam2.api.Attribute;
import org.fenlario.iam2.attribute.organization.OrganizationOperation;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO_;
import org.fenlario.iam2.message.AddAttributesToIAM2OrganizationMsg;
import org.fenlario.iam2.message.RemoveAttributesFromIAM2OrganizationMsg;

class IAM2OrganizationBase$5$4 implements Flow {
    String __name__;
    final IAM2OrganizationBase$5 outer;
    /**
     * Holds the removed attribute's value from run() to rollback(); rollback() rebuilds the
     * attribute from it, so it must be set before this step rolls back.
     */
    String oldVirtualIDUuid;

    IAM2OrganizationBase$5$4(IAM2OrganizationBase$5 outer) {
        super();
        this.outer = outer;
        this.__name__ = String.format("delete-IAM2Organization-attribute");
    }

    public boolean skip(Map data) {
        // Returns true when the organization has no operation attribute, so there is nothing to
        // delete.
        return !Q.New(IAM2OrganizationAttributeVO.class).eq(IAM2AttributeAO_.name, OrganizationOperation.ORGANIZATION_OPERATION.getName()).eq(IAM2OrganizationAttributeVO_.organizationUuid, this.outer.base.self.getUuid()).isExists();
    }

    public void run(FlowTrigger trigger, Map data) {
        IAM2OrganizationAttributeVO attributeVO = Q.New(IAM2OrganizationAttributeVO.class).eq(IAM2AttributeAO_.name, OrganizationOperation.ORGANIZATION_OPERATION.getName()).eq(IAM2OrganizationAttributeVO_.organizationUuid, this.outer.base.self.getUuid()).find();
        // The value is saved before the removal is sent, so it is still available if the flow
        // later rolls back.
        this.oldVirtualIDUuid = attributeVO.getValue();
        RemoveAttributesFromIAM2OrganizationMsg removeAttributesFromIAM2OrganizationMsg = new RemoveAttributesFromIAM2OrganizationMsg();
        removeAttributesFromIAM2OrganizationMsg.setUuid(this.outer.base.self.getUuid());
        // Removal is by the attribute's own UUID, taken from the row just loaded, not by name.
        removeAttributesFromIAM2OrganizationMsg.setAttributeUuids(Arrays.asList(new String[]{attributeVO.getUuid()}));
        // Routing is keyed on the organization UUID set above.
        this.outer.base.bus.makeTargetServiceIdByResourceUuid(removeAttributesFromIAM2OrganizationMsg, "iam2", removeAttributesFromIAM2OrganizationMsg.getUuid());
        this.outer.base.bus.send(removeAttributesFromIAM2OrganizationMsg, new IAM2OrganizationBase$5$4$1(this, trigger, new AsyncBackup[0], trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        AddAttributesToIAM2OrganizationMsg addAttributesToIAM2OrganizationMsg = new AddAttributesToIAM2OrganizationMsg();
        addAttributesToIAM2OrganizationMsg.setUuid(this.outer.base.self.getUuid());
        // The restored attribute is built only from the operation name and the saved value; the
        // original row's UUID is not carried over.
        addAttributesToIAM2OrganizationMsg.setAttributes(Arrays.asList(new Attribute[]{new Attribute(OrganizationOperation.ORGANIZATION_OPERATION.getName(), this.oldVirtualIDUuid)}));
        this.outer.base.bus.makeTargetServiceIdByResourceUuid(addAttributesToIAM2OrganizationMsg, "iam2", addAttributesToIAM2OrganizationMsg.getUuid());
        this.outer.base.bus.send(addAttributesToIAM2OrganizationMsg, new IAM2OrganizationBase$5$4$2(this, trigger, new AsyncBackup[0], trigger));
    }
}
