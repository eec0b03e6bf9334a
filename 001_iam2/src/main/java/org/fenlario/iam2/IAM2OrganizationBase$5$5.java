/*
 * Adds an organization-operation attribute, whose value is the message's virtual ID UUID, to the
 * enclosing flow's organization, and on rollback removes that same attribute. Each direction
 * builds a message keyed by the organization UUID, sets its target service id for the iam2 service
 * from that UUID, and sends it on the shared bus with a callback class that receives the reply.
 * The flow trigger is passed to each callback twice: once as its backup and once as its trigger.
 * Rollback finds the attribute again by name, organization UUID and value, so it relies on run
 * having stored exactly that triple.
 */
package org.fenlario.iam2;

import java.util.Arrays;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.iam2.api.APISetOrganizationOperationMsg;
import org.fenlario.iam2.api.Attribute;
import org.fenlario.iam2.attribute.organization.OrganizationOperation;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO_;
import org.fenlario.iam2.message.AddAttributesToIAM2OrganizationMsg;
import org.fenlario.iam2.message.RemoveAttributesFromIAM2OrganizationMsg;

class IAM2OrganizationBase$5$5 implements Flow {
    String __name__ = "add-IAM2Organization-attribute";
    private final APISetOrganizationOperationMsg msg;
    final IAM2OrganizationBase$5 parentFlow;

    IAM2OrganizationBase$5$5(final IAM2OrganizationBase$5 parentFlow, final APISetOrganizationOperationMsg msg) {
        this.parentFlow = parentFlow;
        this.msg = msg;
    }

    public void run(final FlowTrigger trigger, final Map data) {
        final AddAttributesToIAM2OrganizationMsg addMsg = new AddAttributesToIAM2OrganizationMsg();
        addMsg.setUuid(this.parentFlow.base.self.getUuid());
        addMsg.setAttributes(Arrays.asList(new Attribute(OrganizationOperation.ORGANIZATION_OPERATION
                .getName(), this.msg.getVirtualIDUuid())));
        // The target service id must be set before send, since it is derived from the iam2 service
        // name and the organization UUID already placed on the message.
        this.parentFlow.base.bus.makeTargetServiceIdByResourceUuid(addMsg, "iam2", addMsg.getUuid());
        this.parentFlow.base.bus.send(addMsg, new IAM2OrganizationBase$5$5$1(this, trigger, new AsyncBackup[0], trigger));
    }

    public void rollback(final FlowRollback trigger, final Map data) {
        // Matches the row added by run on three columns; the UUID of that row is the only thing
        // the remove message carries.
        final IAM2OrganizationAttributeVO attributeVO = (IAM2OrganizationAttributeVO) Q
                .New(IAM2OrganizationAttributeVO.class).eq(IAM2AttributeAO_.name,
                        OrganizationOperation.ORGANIZATION_OPERATION.getName())
                .eq(IAM2OrganizationAttributeVO_.organizationUuid, this.parentFlow.base.self.getUuid())
                .eq(IAM2AttributeAO_.value, this.msg.getVirtualIDUuid()).find();
        final RemoveAttributesFromIAM2OrganizationMsg removeMsg = new RemoveAttributesFromIAM2OrganizationMsg();
        removeMsg.setUuid(this.parentFlow.base.self.getUuid());
        removeMsg.setAttributeUuids(Arrays.asList(new String[] { attributeVO.getUuid() }));
        this.parentFlow.base.bus.makeTargetServiceIdByResourceUuid(removeMsg, "iam2", removeMsg.getUuid());
        this.parentFlow.base.bus.send(removeMsg, new IAM2OrganizationBase$5$5$2(this, trigger, new AsyncBackup[0], trigger));
    }
}
