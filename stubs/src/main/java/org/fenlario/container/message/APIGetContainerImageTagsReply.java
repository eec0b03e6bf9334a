// Stand-in for the host: reply of APIGetContainerImageTagsMsg.
package org.fenlario.container.message;

import java.util.List;

import org.fenlario.container.entity.ContainerImageTagInventory;
import org.fenlario.header.message.APIReply;

public class APIGetContainerImageTagsReply extends APIReply {
    private List<ContainerImageTagInventory> inventories;

    public List<ContainerImageTagInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<ContainerImageTagInventory> inventories) {
        this.inventories = inventories;
    }
}
