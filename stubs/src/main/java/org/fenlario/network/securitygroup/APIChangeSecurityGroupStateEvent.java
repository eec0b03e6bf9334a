// Stand-in for the host: event of APIChangeSecurityGroupStateMsg.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APIEvent;

public class APIChangeSecurityGroupStateEvent extends APIEvent {
    private SecurityGroupInventory inventory;

    public APIChangeSecurityGroupStateEvent() {
    }

    public APIChangeSecurityGroupStateEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(SecurityGroupInventory inventory) {
        this.inventory = inventory;
    }
}
