// Stand-in for the host: reply of APIGetContainerRepositoriesMsg.
package org.fenlario.container.message;

import java.util.List;

import org.fenlario.container.entity.ProjectRepositoryInventory;
import org.fenlario.header.message.APIReply;

public class APIGetContainerRepositoriesReply extends APIReply {
    private List<ProjectRepositoryInventory> inventories;

    public List<ProjectRepositoryInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<ProjectRepositoryInventory> inventories) {
        this.inventories = inventories;
    }
}
