/*
 * Carries the inventory of a newly created virtual ID as the response event. The allTo mapping
 * makes that single inventory field the whole response body.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;

@RestResponse(allTo = "inventory")
public class APICreateIAM2VirtualIDEvent extends APIEvent {
    private IAM2VirtualIDInventory inventory;

    /**
     * Builds a sample event whose inventory is the virtual ID inventory's own example value.
     */
    public static APICreateIAM2VirtualIDEvent __example__() {
        APICreateIAM2VirtualIDEvent ret = new APICreateIAM2VirtualIDEvent();
        ret.inventory = IAM2VirtualIDInventory.__example__();
        return ret;
    }

    public APICreateIAM2VirtualIDEvent(){
    }

    public APICreateIAM2VirtualIDEvent(String apiId) {
        super(apiId);
    }

    public IAM2VirtualIDInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2VirtualIDInventory inventory) {
        this.inventory = inventory;
    }
}
