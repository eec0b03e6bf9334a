/*
 * Reply holding a list of IAM2ProjectInventory entries, with allTo naming inventories as the field
 * the REST response maps to.
 */
package org.fenlario.iam2.api;

import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2ProjectInventory;

@RestResponse(allTo = "inventories")
public class APIGetIAM2ProjectsOfVirtualIDReply extends APIReply {
    /**
     * Null until setInventories is called; no example factory is defined for this reply.
     */
    private List<IAM2ProjectInventory> inventories;

    public List<IAM2ProjectInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<IAM2ProjectInventory> inventories) {
        this.inventories = inventories;
    }
}
