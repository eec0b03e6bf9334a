// Stand-in for the host: event of APIAddSecurityGroupRuleMsg.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APIEvent;

public class APIAddSecurityGroupRuleEvent extends APIEvent {
    private SecurityGroupInventory inventory;

    public APIAddSecurityGroupRuleEvent() {
    }

    public APIAddSecurityGroupRuleEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(SecurityGroupInventory inventory) {
        this.inventory = inventory;
    }
}
