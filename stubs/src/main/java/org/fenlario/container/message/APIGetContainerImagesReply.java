// Stand-in for the host: reply of APIGetContainerImagesMsg.
package org.fenlario.container.message;

import java.util.List;

import org.fenlario.container.entity.ZakuImageInventory;
import org.fenlario.header.message.APIReply;

public class APIGetContainerImagesReply extends APIReply {
    private List<ZakuImageInventory> inventories;

    public List<ZakuImageInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<ZakuImageInventory> inventories) {
        this.inventories = inventories;
    }
}
