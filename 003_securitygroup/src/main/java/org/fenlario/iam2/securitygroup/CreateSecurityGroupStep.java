/*
 * First chain step: sends a create message, built from the template's name and the caller's
 * account uuid, to the local security group service and leaves the result to its reply callback.
 */
package org.fenlario.iam2.securitygroup;

import java.util.Map;

import org.json.JSONObject;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.network.securitygroup.CreateSecurityGroupMsg;

/**
 * As a no-rollback flow it undoes nothing itself; the group it creates is removed by the rule
 * step's rollback.
 */
class CreateSecurityGroupStep extends NoRollbackFlow {
    String __name__ = "create-security-group-resources";

    final CreateSecurityGroupFlow shareFlow;
    private final JSONObject resourceTemplate;
    private final String accountUuid;

    CreateSecurityGroupStep(CreateSecurityGroupFlow shareFlow, JSONObject jsonObject,
                            String accountUuid) {
        this.shareFlow = shareFlow;
        this.resourceTemplate = jsonObject;
        this.accountUuid = accountUuid;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        CreateSecurityGroupMsg cmsg = new CreateSecurityGroupMsg();
        // getString throws when the name key is missing, so nothing is sent for such a template.
        cmsg.setName(resourceTemplate.getString(IAM2ProjectSecurityGroupFactory.nameKey));
        cmsg.setAccountUuid(accountUuid);
        shareFlow.factory.bus.makeLocalServiceId(cmsg, "securityGroup");
        shareFlow.factory.bus.send(cmsg, new CreateSecurityGroupReplyCallback(this, trigger));
    }

}
