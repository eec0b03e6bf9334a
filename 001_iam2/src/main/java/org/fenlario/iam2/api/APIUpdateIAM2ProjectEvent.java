/*
 * Response event for a project update, carrying the updated project as an IAM2ProjectInventory in
 * inventory.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2ProjectInventory;

/**
 * allTo refers to the inventory field by name, so the two must stay in step.
 */
@RestResponse(allTo = "inventory")
public class APIUpdateIAM2ProjectEvent extends APIEvent {
    private IAM2ProjectInventory inventory;

    /**
     * Reuses the sample from IAM2ProjectInventory, so this example changes whenever that one does.
     */
    public static APIUpdateIAM2ProjectEvent __example__() {
        APIUpdateIAM2ProjectEvent ret = new APIUpdateIAM2ProjectEvent();
        ret.inventory = IAM2ProjectInventory.__example__();
        return ret;
    }

    public APIUpdateIAM2ProjectEvent() {
    }

    public APIUpdateIAM2ProjectEvent(String apiId) {
        super(apiId);
    }

    public IAM2ProjectInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2ProjectInventory inventory) {
        this.inventory = inventory;
    }
}
