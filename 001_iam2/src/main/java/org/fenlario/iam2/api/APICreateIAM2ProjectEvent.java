/*
 * Returns the inventory of a created project as the response event. The allTo mapping makes that
 * single inventory field the entire response body.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2ProjectInventory;

@RestResponse(allTo = "inventory")
public class APICreateIAM2ProjectEvent extends APIEvent {
    private IAM2ProjectInventory inventory;

    /**
     * Builds a sample event whose inventory is the project inventory's own example value.
     */
    public static APICreateIAM2ProjectEvent __example__() {
        APICreateIAM2ProjectEvent ret = new APICreateIAM2ProjectEvent();
        ret.inventory = IAM2ProjectInventory.__example__();
        return ret;
    }

    public APICreateIAM2ProjectEvent(){
    }

    public APICreateIAM2ProjectEvent(String apiId) {
        super(apiId);
    }

    public IAM2ProjectInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2ProjectInventory inventory) {
        this.inventory = inventory;
    }
}
