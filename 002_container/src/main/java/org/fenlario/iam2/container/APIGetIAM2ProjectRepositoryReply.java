/*
 * Carries project repository inventories, and allTo maps the whole REST body onto the inventories
 * list.
 */
package org.fenlario.iam2.container;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.container.entity.ProjectRepositoryInventory;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIGetIAM2ProjectRepositoryReply extends APIReply {
    /**
     * Starts as an empty list, so getInventories returns an empty list, not null, until
     * setInventories replaces it.
     */
    List<ProjectRepositoryInventory> inventories = new ArrayList<>();

    public List<ProjectRepositoryInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<ProjectRepositoryInventory> inventories) {
        this.inventories = inventories;
    }
}
