/*
 * Holds the group attribute query result as a list of group attribute inventories, which the REST
 * layer reads through the inventories field.
 */
package org.fenlario.iam2.api;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupAttributeInventory;

@RestResponse(allTo = "inventories")
public class APIQueryIAM2VirtualIDGroupAttributeReply extends APIQueryReply {
    /**
     * Null until a caller sets it.
     */
    private List<IAM2VirtualIDGroupAttributeInventory> inventories;

    public List<IAM2VirtualIDGroupAttributeInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<IAM2VirtualIDGroupAttributeInventory> inventories) {
        this.inventories = inventories;
    }
}
