/*
 * Second step of the security group creation chain. It turns each entry of the template's rules
 * array into a rule object, collects them in the shared flow's rule list and sends them in one
 * message for the group made by the previous step, whose inventory must already be stored in the
 * shared flow.
 */
package org.fenlario.iam2.securitygroup;

import java.util.Map;

import org.json.JSONObject;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.network.securitygroup.APIAddSecurityGroupRuleMsg;
import org.fenlario.network.securitygroup.AddSecurityGroupRuleMsg;
import org.fenlario.network.securitygroup.SecurityGroupVO;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.network.IPv6Constants;

class AddSecurityGroupRuleStep implements Flow {
    String __name__ = "add-security-group-rule";

    final CreateSecurityGroupFlow shareFlow;
    private final JSONObject resourceTemplate;

    AddSecurityGroupRuleStep(CreateSecurityGroupFlow shareFlow, JSONObject resourceTemplate) {
        this.shareFlow = shareFlow;
        this.resourceTemplate = resourceTemplate;
    }

    @Override
    public boolean skip(Map map) {
        // Per org.json, isNull is true when the rules key is missing or holds JSON null, so such
        // templates skip this step entirely.
        return resourceTemplate.isNull(IAM2ProjectSecurityGroupFactory.rulesKey);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        resourceTemplate.getJSONArray(IAM2ProjectSecurityGroupFactory.rulesKey).forEach(rule -> {
            // Each rule is turned back into JSON text and mapped onto the rule object's fields.
            APIAddSecurityGroupRuleMsg.SecurityGroupRuleAO ao = JSONObjectUtil.toObject(rule.toString(),
                    APIAddSecurityGroupRuleMsg.SecurityGroupRuleAO.class);
            // rules without a CIDR allow any address of their IP version
            if(ao.getAllowedCidr() == null) {
                if(ao.getIpVersion() == IPv6Constants.IPv4) {
                    ao.setAllowedCidr("0.0.0.0/0");
                } else {
                    ao.setAllowedCidr("::/0");
                }
            }
            shareFlow.rules.add(ao);
        });
        AddSecurityGroupRuleMsg amsg = new AddSecurityGroupRuleMsg();
        amsg.setSecurityGroupUuid(shareFlow.securityGroupInventory.getUuid());
        amsg.setRules(shareFlow.rules);
        shareFlow.factory.bus.makeTargetServiceIdByResourceUuid(amsg, "securityGroup", amsg.getSecurityGroupUuid());
        shareFlow.factory.bus.send(amsg, new AddSecurityGroupRuleReplyCallback(this, trigger));
    }

    @Override
    public void rollback(FlowRollback flowRollback, Map data) {
        // The create step has no rollback of its own, so this deletes the group row it made, by
        // the uuid kept in the shared flow.
        shareFlow.factory.dbf.removeByPrimaryKey(shareFlow.securityGroupInventory.getUuid(), SecurityGroupVO.class);
        flowRollback.rollback();
    }
}
