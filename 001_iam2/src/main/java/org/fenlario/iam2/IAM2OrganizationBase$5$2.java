/*
 * A workflow step that takes the initial organization-operation role away from whichever virtual
 * ID this organization's operation attribute currently names. skip() checks whether that attribute
 * exists. run() reads its value as the old virtual ID, keeps it in oldVirtualIDUuid, and sends a
 * role-removal message whose reply advances or fails the flow. rollback() sends an add-role
 * message for the same role and saved ID. It then resumes the rollback chain once any reply
 * arrives. rollback() depends on run() having stored oldVirtualIDUuid first.
 */
package org.fenlario.iam2;

import java.util.Arrays;
import java.util.Map;


import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.iam2.api.APISetOrganizationOperationMsg;
import org.fenlario.iam2.attribute.organization.OrganizationOperation;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO_;
import org.fenlario.iam2.message.AddRolesToIAM2VirtualIDMsg;
import org.fenlario.iam2.message.RemoveRolesFromIAM2VirtualIDMsg;

class IAM2OrganizationBase$5$2 implements Flow {
	/**
	 * Label of the step; the format call has no arguments, so the label is the literal text.
	 */
	String __name__;
	final IAM2OrganizationBase$5 outer;
	private final APISetOrganizationOperationMsg msg;
	/**
	 * Written by run() and read by rollback(); it stays null until run() has queried the
	 * attribute.
	 */
	String oldVirtualIDUuid;

	IAM2OrganizationBase$5$2(IAM2OrganizationBase$5 outer, APISetOrganizationOperationMsg msg) {
		super();
		this.outer = outer;
		this.msg = msg;
		this.__name__ = String.format("remove-role-to-IAM2VirtualID");
	}

	/**
	 * Returns true, so the step is skipped, when this organization has no attribute carrying the
	 * operation name, leaving no previous holder to strip.
	 */
	public boolean skip(Map data) {
		return !Q.New(IAM2OrganizationAttributeVO.class).eq(IAM2AttributeAO_.name, OrganizationOperation.ORGANIZATION_OPERATION.getName()).eq(IAM2OrganizationAttributeVO_.organizationUuid, this.outer.base.self.getUuid()).isExists();
	}

	public void run(FlowTrigger trigger, Map data) {
		// findValue returns only the attribute's value column, which the messages below treat as a
		// virtual ID UUID.
		this.oldVirtualIDUuid = Q.New(IAM2OrganizationAttributeVO.class).eq(IAM2AttributeAO_.name, OrganizationOperation.ORGANIZATION_OPERATION.getName()).eq(IAM2OrganizationAttributeVO_.organizationUuid, this.outer.base.self.getUuid()).select(IAM2AttributeAO_.value).findValue();
		RemoveRolesFromIAM2VirtualIDMsg removeRolesFromVIDMsg = new RemoveRolesFromIAM2VirtualIDMsg();
		removeRolesFromVIDMsg.setTargetAccountUuid(this.msg.getSession().getAccountUuid());
		removeRolesFromVIDMsg.setRoleUuids(Arrays.asList(new String[]{IAM2Constant.INITIAL_ORGANIZATION_OPERATION_ROLE}));
		removeRolesFromVIDMsg.setVirtualIDUuid(this.oldVirtualIDUuid);
		removeRolesFromVIDMsg.setOrganizationUuid(this.outer.base.self.getUuid());
		// Routing is keyed on the virtual ID UUID set just above, so the setter has to run before
		// this call.
		this.outer.base.bus.makeTargetServiceIdByResourceUuid(removeRolesFromVIDMsg, "iam2", removeRolesFromVIDMsg.getVirtualIDUuid());
		this.outer.base.bus.send(removeRolesFromVIDMsg, new CloudBusCallBack(trigger) {
			public void run(MessageReply reply) {
				// An error reply fails the flow, which starts rolling back earlier steps; a
				// success moves on to the next step.
				if (!reply.isSuccess()) {
					trigger.fail(reply.getError());
				} else {
					trigger.next();
				}

			}
		});
	}

	public void rollback(FlowRollback trigger, Map data) {
		AddRolesToIAM2VirtualIDMsg addRolesToIAM2VirtualIDMsg = new AddRolesToIAM2VirtualIDMsg();
		addRolesToIAM2VirtualIDMsg.setRoleUuids(Arrays.asList(new String[]{IAM2Constant.INITIAL_ORGANIZATION_OPERATION_ROLE}));
		addRolesToIAM2VirtualIDMsg.setAccountUuid(this.msg.getSession().getAccountUuid());
		// give the role back to the virtual ID it was removed from in run()
		addRolesToIAM2VirtualIDMsg.setVirtualIDUuid(this.oldVirtualIDUuid);
		addRolesToIAM2VirtualIDMsg.setOrganizationUuid(this.msg.getOrganizationUuid());
		this.outer.base.bus.makeTargetServiceIdByResourceUuid(addRolesToIAM2VirtualIDMsg, "iam2", addRolesToIAM2VirtualIDMsg.getVirtualIDUuid());
		// The reply is never inspected, so a failed re-add still lets the rollback continue.
		this.outer.base.bus.send(addRolesToIAM2VirtualIDMsg, new CloudBusCallBack(trigger) {
			public void run(MessageReply reply) {
				trigger.rollback();
			}
		});
	}
}
