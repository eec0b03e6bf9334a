/*
 * Carries the virtual ID query result as a list of virtual ID inventories, with the inventories
 * field as the REST response source.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;

@RestResponse(allTo = "inventories")
public class APIQueryIAM2VirtualIDReply extends APIQueryReply {
    private List<IAM2VirtualIDInventory> inventories;

    /**
     * The sample list holds only the virtual ID inventory's own example and is fixed-size.
     */
    public static APIQueryIAM2VirtualIDReply __example__() {
        APIQueryIAM2VirtualIDReply ret = new APIQueryIAM2VirtualIDReply();
        ret.inventories = Arrays.asList(IAM2VirtualIDInventory.__example__());
        return ret;
    }

    public List<IAM2VirtualIDInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<IAM2VirtualIDInventory> inventories) {
        this.inventories = inventories;
    }
}
