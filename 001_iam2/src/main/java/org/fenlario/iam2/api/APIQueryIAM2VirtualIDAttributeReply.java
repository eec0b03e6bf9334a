/*
 * Holds the virtual ID attribute query result: a list of attribute inventories behind plain
 * accessors, with no example builder.
 */
package org.fenlario.iam2.api;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeInventory;

@RestResponse(allTo = "inventories")
public class APIQueryIAM2VirtualIDAttributeReply extends APIQueryReply {
    /**
     * Stays null until set; the getter returns the very list stored.
     */
    private List<IAM2VirtualIDAttributeInventory> inventories;

    public List<IAM2VirtualIDAttributeInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<IAM2VirtualIDAttributeInventory> inventories) {
        this.inventories = inventories;
    }
}
