// Stand-in for the host: API that deletes security-group rules.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APIMessage;
import java.util.List;

public class APIDeleteSecurityGroupRuleMsg extends APIMessage {
    private List<String> ruleUuids;

    public List<String> getRuleUuids() {
        return ruleUuids;
    }

    public void setRuleUuids(List<String> ruleUuids) {
        this.ruleUuids = ruleUuids;
    }
}
