// Stand-in for the host: reply of APIQueryGlobalConfigMsg.
package org.fenlario.core.config;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;

public class APIQueryGlobalConfigReply extends APIQueryReply {
    private List<GlobalConfigInventory> inventories;

    public List<GlobalConfigInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<GlobalConfigInventory> inventories) {
        this.inventories = inventories;
    }
}
