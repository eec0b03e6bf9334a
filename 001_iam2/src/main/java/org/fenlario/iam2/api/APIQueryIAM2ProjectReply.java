/*
 * Carries the project query result as a list of project inventories, which the REST layer reads
 * through the inventories field.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2ProjectInventory;

@RestResponse(allTo = "inventories")
public class APIQueryIAM2ProjectReply extends APIQueryReply {

    private List<IAM2ProjectInventory> inventories;

    /**
     * Assigns the field directly, not through the setter; Arrays.asList gives a fixed-size list,
     * so adding to the sample list throws.
     */
    public static APIQueryIAM2ProjectReply __example__() {
        APIQueryIAM2ProjectReply ret = new APIQueryIAM2ProjectReply();
        ret.inventories = Arrays.asList(IAM2ProjectInventory.__example__());
        return ret;
    }

    public List<IAM2ProjectInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<IAM2ProjectInventory> inventories) {
        this.inventories = inventories;
    }
}
