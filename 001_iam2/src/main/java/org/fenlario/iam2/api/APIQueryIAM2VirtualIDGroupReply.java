/*
 * Carries the virtual ID group query result as a list of group inventories, which the REST layer
 * reads through the inventories field.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupInventory;

@RestResponse(allTo = "inventories")
public class APIQueryIAM2VirtualIDGroupReply extends APIQueryReply {
    private List<IAM2VirtualIDGroupInventory> inventories;

    /**
     * Builds a sample reply from the group inventory's own example; Arrays.asList yields a
     * fixed-size list, so the sample cannot grow.
     */
    public static APIQueryIAM2VirtualIDGroupReply __example__() {
        APIQueryIAM2VirtualIDGroupReply ret = new APIQueryIAM2VirtualIDGroupReply();
        ret.inventories = Arrays.asList(IAM2VirtualIDGroupInventory.__example__());
        return ret;
    }

    public List<IAM2VirtualIDGroupInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<IAM2VirtualIDGroupInventory> inventories) {
        this.inventories = inventories;
    }
}
