// Stand-in for the host: event of APIUpdateSecurityGroupMsg.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APIEvent;

public class APIUpdateSecurityGroupEvent extends APIEvent {
    private SecurityGroupInventory inventory;

    public APIUpdateSecurityGroupEvent() {
    }

    public APIUpdateSecurityGroupEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(SecurityGroupInventory inventory) {
        this.inventory = inventory;
    }
}
