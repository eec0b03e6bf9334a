// Stand-in for the host: reply of APIQueryNativeClusterMsg.
package org.fenlario.container.message;

import java.util.List;

import org.fenlario.container.entity.NativeClusterInventory;
import org.fenlario.header.query.APIQueryReply;

public class APIQueryNativeClusterReply extends APIQueryReply {
    private List<NativeClusterInventory> inventories;

    public List<NativeClusterInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<NativeClusterInventory> inventories) {
        this.inventories = inventories;
    }
}
