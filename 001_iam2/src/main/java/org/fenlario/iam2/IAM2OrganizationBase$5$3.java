/*
 * A workflow step that grants the initial organization-operation role to the virtual ID named in
 * the set-operation request. skip() leaves the step out when that ID already holds the role. run()
 * sends an add-role message, and a reply callback advances or fails the flow. rollback() sends the
 * matching removal for the same role, account, ID and organization.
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
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO_;
import org.fenlario.iam2.message.AddRolesToIAM2VirtualIDMsg;
import org.fenlario.iam2.message.RemoveRolesFromIAM2VirtualIDMsg;

class IAM2OrganizationBase$5$3 implements Flow {
    String __name__;
    final IAM2OrganizationBase$5 outer;
    private final APISetOrganizationOperationMsg msg;

    IAM2OrganizationBase$5$3(IAM2OrganizationBase$5 outer, APISetOrganizationOperationMsg msg) {
        super();
        this.outer = outer;
        this.msg = msg;
        this.__name__ = String.format("add-role-to-IAM2VirtualID");
    }

    /**
     * A role-ref row pairing this role with the requested virtual ID means the grant already
     * exists, so true skips the add.
     */
    public boolean skip(Map data) {
        return Q.New(IAM2VirtualIDRoleRefVO.class).eq(IAM2VirtualIDRoleRefVO_.roleUuid, IAM2Constant.INITIAL_ORGANIZATION_OPERATION_ROLE).eq(IAM2VirtualIDRoleRefVO_.virtualIDUuid, this.msg.getVirtualIDUuid()).isExists();
    }

    public void run(FlowTrigger trigger, Map data) {
        AddRolesToIAM2VirtualIDMsg addRolesToIAM2VirtualIDMsg = new AddRolesToIAM2VirtualIDMsg();
        addRolesToIAM2VirtualIDMsg.setRoleUuids(Arrays.asList(new String[]{IAM2Constant.INITIAL_ORGANIZATION_OPERATION_ROLE}));
        // The account UUID comes from the request's session.
        addRolesToIAM2VirtualIDMsg.setAccountUuid(this.msg.getSession().getAccountUuid());
        addRolesToIAM2VirtualIDMsg.setVirtualIDUuid(this.msg.getVirtualIDUuid());
        addRolesToIAM2VirtualIDMsg.setOrganizationUuid(this.outer.base.self.getUuid());
        // Routing uses the virtual ID UUID set two lines above, so that setter must come first.
        this.outer.base.bus.makeTargetServiceIdByResourceUuid(addRolesToIAM2VirtualIDMsg, "iam2", addRolesToIAM2VirtualIDMsg.getVirtualIDUuid());
        // The trigger is passed both as the backup and as the trigger to resolve; the empty array
        // adds no further backups.
        this.outer.base.bus.send(addRolesToIAM2VirtualIDMsg, new IAM2OrganizationBase$5$3$1(this, trigger, new AsyncBackup[0], trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        RemoveRolesFromIAM2VirtualIDMsg removeRolesFromIAM2VirtualIDMsg = new RemoveRolesFromIAM2VirtualIDMsg();
        removeRolesFromIAM2VirtualIDMsg.setRoleUuids(Arrays.asList(new String[]{IAM2Constant.INITIAL_ORGANIZATION_OPERATION_ROLE}));
        removeRolesFromIAM2VirtualIDMsg.setTargetAccountUuid(this.msg.getSession().getAccountUuid());
        removeRolesFromIAM2VirtualIDMsg.setVirtualIDUuid(this.msg.getVirtualIDUuid());
        removeRolesFromIAM2VirtualIDMsg.setOrganizationUuid(this.outer.base.self.getUuid());
        this.outer.base.bus.makeTargetServiceIdByResourceUuid(removeRolesFromIAM2VirtualIDMsg, "iam2", removeRolesFromIAM2VirtualIDMsg.getVirtualIDUuid());
        // This send has no callback, so the rollback continues at once without waiting for the
        // removal reply.
        this.outer.base.bus.send(removeRolesFromIAM2VirtualIDMsg);
        trigger.rollback();
    }
}
