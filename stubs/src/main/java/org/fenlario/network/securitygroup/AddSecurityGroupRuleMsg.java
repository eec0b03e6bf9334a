// Stand-in for the host: asks the security-group service to add rules to a group.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.NeedReplyMessage;
import java.util.List;

public class AddSecurityGroupRuleMsg extends NeedReplyMessage {
    private String securityGroupUuid;
    private List<APIAddSecurityGroupRuleMsg.SecurityGroupRuleAO> rules;

    public String getSecurityGroupUuid() {
        return securityGroupUuid;
    }

    public void setSecurityGroupUuid(String securityGroupUuid) {
        this.securityGroupUuid = securityGroupUuid;
    }

    public List<APIAddSecurityGroupRuleMsg.SecurityGroupRuleAO> getRules() {
        return rules;
    }

    public void setRules(List<APIAddSecurityGroupRuleMsg.SecurityGroupRuleAO> rules) {
        this.rules = rules;
    }
}
