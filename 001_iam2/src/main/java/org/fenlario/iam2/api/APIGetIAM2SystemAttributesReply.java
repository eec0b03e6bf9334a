/*
 * Reply holding the IAM2AttributeInventory list returned for the system attributes request, mapped
 * into the REST response through allTo inventories.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2AttributeInventory;

@RestResponse(allTo = "inventories")
public class APIGetIAM2SystemAttributesReply extends APIReply {
    /**
     * Null until set; the example assigns it directly rather than through the setter.
     */
    private List<IAM2AttributeInventory> inventories;

    /**
     * Wraps IAM2AttributeInventory.__example2__() in Arrays.asList, which yields a fixed-size
     * list, so adding to or removing from this sample's inventories would throw.
     */
    public static APIGetIAM2SystemAttributesReply __example__() {
        APIGetIAM2SystemAttributesReply ret = new APIGetIAM2SystemAttributesReply();
        ret.inventories = Arrays.asList(IAM2AttributeInventory.__example2__());
        return ret;
    }

    public List<IAM2AttributeInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<IAM2AttributeInventory> inventories) {
        this.inventories = inventories;
    }
}
