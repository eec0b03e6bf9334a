/*
 * Holds the answer to the project attribute query: a list of attribute inventories behind plain
 * accessors, with no example builder.
 */
package org.fenlario.iam2.api;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2ProjectAttributeInventory;

@RestResponse(allTo = "inventories")
public class APIQueryIAM2ProjectAttributeReply extends APIQueryReply {
    /**
     * Null until set; the getter returns the same list object it was given, not a copy.
     */
    private List<IAM2ProjectAttributeInventory> inventories;

    public List<IAM2ProjectAttributeInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<IAM2ProjectAttributeInventory> inventories) {
        this.inventories = inventories;
    }
}
