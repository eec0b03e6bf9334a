/*
 * Reply holding the organization attribute inventories found by the query, with allTo mapping that
 * list into the REST response.
 */
package org.fenlario.iam2.api;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeInventory;

@RestResponse(allTo = "inventories")
public class APIQueryIAM2OrganizationAttributeReply extends APIQueryReply {
    /**
     * Null until setInventories is called; no example factory is defined here.
     */
    private List<IAM2OrganizationAttributeInventory> inventories;

    public List<IAM2OrganizationAttributeInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<IAM2OrganizationAttributeInventory> inventories) {
        this.inventories = inventories;
    }
}
