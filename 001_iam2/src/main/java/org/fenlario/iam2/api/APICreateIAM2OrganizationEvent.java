/*
 * Carries the inventory of a newly created organization as the response event. The allTo mapping
 * on @RestResponse makes that single field the whole response body.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2OrganizationInventory;

@RestResponse(allTo = "inventory")
public class APICreateIAM2OrganizationEvent extends APIEvent {
    private IAM2OrganizationInventory inventory;

    /**
     * Builds a sample event whose inventory is the organization inventory's own example value.
     */
    public static APICreateIAM2OrganizationEvent __example__() {
        APICreateIAM2OrganizationEvent ret = new APICreateIAM2OrganizationEvent();
        ret.inventory = IAM2OrganizationInventory.__example__();
        return ret;
    }

    public APICreateIAM2OrganizationEvent(){
    }

    public APICreateIAM2OrganizationEvent(String apiId) {
        super(apiId);
    }

    public IAM2OrganizationInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2OrganizationInventory inventory) {
        this.inventory = inventory;
    }
}
