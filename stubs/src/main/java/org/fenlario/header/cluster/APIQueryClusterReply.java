// Stand-in for the host: reply of APIQueryClusterMsg.
package org.fenlario.header.cluster;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;

public class APIQueryClusterReply extends APIQueryReply {
    private List<ClusterInventory> inventories;

    public void setInventories(List<ClusterInventory> inventories) {
        this.inventories = inventories;
    }
}
