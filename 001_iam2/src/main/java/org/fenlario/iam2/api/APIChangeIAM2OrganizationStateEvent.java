/*
 * Reply event for changing an IAM2 organization's state; its one field, which the RestResponse
 * annotation names, carries the organization's IAM2OrganizationInventory.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2OrganizationInventory;

@RestResponse(allTo = "inventory")
public class APIChangeIAM2OrganizationStateEvent extends APIEvent{
    /**
     * Null until it is set; the example fills it from IAM2OrganizationInventory.__example__().
     */
    private IAM2OrganizationInventory inventory;

    public static APIChangeIAM2OrganizationStateEvent __example__() {
        APIChangeIAM2OrganizationStateEvent ret = new APIChangeIAM2OrganizationStateEvent();

        ret.inventory = IAM2OrganizationInventory.__example__();
        return ret;
    }

    public APIChangeIAM2OrganizationStateEvent() {}

    /**
     * Stores the given API id through the APIEvent constructor.
     */
    public APIChangeIAM2OrganizationStateEvent(String apiId) {
        super(apiId);
    }

    public IAM2OrganizationInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2OrganizationInventory inventory) {
        this.inventory = inventory;
    }

    public static APIEvent __exampleEvent__() {
        return __example__();
    }
}
