// Stand-in for the host: reply with the created security group.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.MessageReply;

public class CreateSecurityGroupReply extends MessageReply {
    private SecurityGroupInventory inventory;

    public SecurityGroupInventory getInventory() {
        return inventory;
    }

    public void setInventory(SecurityGroupInventory inventory) {
        this.inventory = inventory;
    }
}
