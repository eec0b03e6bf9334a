// Stand-in for the host: reply of APIQuerySecurityGroupMsg.
package org.fenlario.network.securitygroup;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;

public class APIQuerySecurityGroupReply extends APIQueryReply {
    private List<SecurityGroupInventory> inventories;

    public List<SecurityGroupInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<SecurityGroupInventory> inventories) {
        this.inventories = inventories;
    }
}
