/*
 * Response event for a virtual ID group update, carrying the updated group as an
 * IAM2VirtualIDGroupInventory.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupInventory;

/**
 * allTo names the inventory field by string, so both must change together.
 */
@RestResponse(allTo = "inventory")
public class APIUpdateIAM2VirtualIDGroupEvent extends APIEvent {
    private IAM2VirtualIDGroupInventory inventory;

    /**
     * Takes its example from IAM2VirtualIDGroupInventory instead of filling fields itself.
     */
    public static APIUpdateIAM2VirtualIDGroupEvent __example__() {
        APIUpdateIAM2VirtualIDGroupEvent ret = new APIUpdateIAM2VirtualIDGroupEvent();
        ret.inventory = IAM2VirtualIDGroupInventory.__example__();
        return ret;
    }

    public IAM2VirtualIDGroupInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2VirtualIDGroupInventory inventory) {
        this.inventory = inventory;
    }

    public APIUpdateIAM2VirtualIDGroupEvent() {
    }

    public APIUpdateIAM2VirtualIDGroupEvent(String apiId) {
        super(apiId);
    }
}
