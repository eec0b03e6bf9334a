/*
 * Response event for a virtual ID update, carrying the updated virtual ID as an
 * IAM2VirtualIDInventory.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;

/**
 * allTo refers to the inventory field by name; keep both the same when renaming.
 */
@RestResponse(allTo = "inventory")
public class APIUpdateIAM2VirtualIDEvent extends APIEvent {
    private IAM2VirtualIDInventory inventory;

    /**
     * Wraps IAM2VirtualIDInventory's sample, so this example follows any change there.
     */
    public static APIUpdateIAM2VirtualIDEvent __example__() {
        APIUpdateIAM2VirtualIDEvent ret = new APIUpdateIAM2VirtualIDEvent();
        ret.inventory = IAM2VirtualIDInventory.__example__();
        return ret;
    }

    public APIUpdateIAM2VirtualIDEvent() {
    }

    public APIUpdateIAM2VirtualIDEvent(String apiId) {
        super(apiId);
    }

    public IAM2VirtualIDInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2VirtualIDInventory inventory) {
        this.inventory = inventory;
    }
}
