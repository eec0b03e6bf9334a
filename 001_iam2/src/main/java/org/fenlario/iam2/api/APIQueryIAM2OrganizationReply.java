/*
 * Reply holding the IAM2OrganizationInventory list found by the organization query, mapped into
 * the REST response through allTo inventories.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2OrganizationInventory;

@RestResponse(allTo = "inventories")
public class APIQueryIAM2OrganizationReply extends APIQueryReply {
    private List<IAM2OrganizationInventory> inventories;

    /**
     * Sample wrapping IAM2OrganizationInventory.__example__() in a fixed-size Arrays.asList list,
     * assigned directly to the field.
     */
    public static APIQueryIAM2OrganizationReply __example__() {
        APIQueryIAM2OrganizationReply ret = new APIQueryIAM2OrganizationReply();
        ret.inventories = Arrays.asList(IAM2OrganizationInventory.__example__());
        return ret;
    }

    public List<IAM2OrganizationInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<IAM2OrganizationInventory> inventories) {
        this.inventories = inventories;
    }
}
