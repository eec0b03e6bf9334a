/*
 * Holds the shared state and wiring for creating one security group from a template. The create
 * step runs first and stores the new group's inventory here, then the rule step reads its uuid and
 * fills the rules list, and the done or error handler reports to the same completion. The order in
 * setup matters because the rule step needs the inventory.
 */
package org.fenlario.iam2.securitygroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.network.securitygroup.APIAddSecurityGroupRuleMsg;
import org.fenlario.network.securitygroup.SecurityGroupInventory;

class CreateSecurityGroupFlow extends ShareFlow {
    final IAM2ProjectSecurityGroupFactory factory;
    SecurityGroupInventory securityGroupInventory;
    /**
     * Starts empty and is filled only by the rule step, which sends the whole list in one message.
     */
    List<APIAddSecurityGroupRuleMsg.SecurityGroupRuleAO> rules = new ArrayList<>();

    private final ReturnValueCompletion<String> completion;
    private final JSONObject resourceTemplate;
    private final String accountUuid;
    CreateSecurityGroupFlow(IAM2ProjectSecurityGroupFactory factory, ReturnValueCompletion<String> completion,
                            JSONObject jsonObject, String accountUuid) {
        this.factory = factory;
        this.completion = completion;
        this.resourceTemplate = jsonObject;
        this.accountUuid = accountUuid;
    }

    @Override
    public void setup() {
        flow(new CreateSecurityGroupStep(this, resourceTemplate, accountUuid));
        flow(new AddSecurityGroupRuleStep(this, resourceTemplate));
        done(new CreateSecurityGroupDoneHandler(this, completion));
        error(new CreateSecurityGroupErrorHandler(this, completion));

    }
}
