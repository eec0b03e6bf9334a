/*
 * Carries the answer to the container cluster candidates request, and allTo maps the whole REST
 * body onto the inventories field.
 */
package org.fenlario.iam2.container;

import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIGetIAM2ProjectContainerClusterCandidatesReply extends APIReply {
    /**
     * There is no initial value, so this stays null until setInventories is called.
     */
    List<ContainerClusterInventory> inventories;

    public List<ContainerClusterInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<ContainerClusterInventory> inventories) {
        this.inventories = inventories;
    }
}
