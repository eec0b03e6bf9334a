/*
 * Response event for an organization update, holding the updated organization as an
 * IAM2OrganizationInventory in inventory.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2OrganizationInventory;

/**
 * allTo refers to the inventory field by name; the string and the field name must stay the same.
 */
@RestResponse(allTo = "inventory")
public class APIUpdateIAM2OrganizationEvent extends APIEvent {
    private IAM2OrganizationInventory inventory;

    /**
     * Wraps the sample from IAM2OrganizationInventory rather than building one here, so the
     * event's example follows that class.
     */
    public static APIUpdateIAM2OrganizationEvent __example__() {
        APIUpdateIAM2OrganizationEvent ret = new APIUpdateIAM2OrganizationEvent();
        ret.inventory = IAM2OrganizationInventory.__example__();
        return ret;
    }

    public APIUpdateIAM2OrganizationEvent() {
    }

    public APIUpdateIAM2OrganizationEvent(String apiId) {
        super(apiId);
    }

    public IAM2OrganizationInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2OrganizationInventory inventory) {
        this.inventory = inventory;
    }
}
