/*
 * Carries the inventory of a newly created virtual ID group as the response event. The allTo
 * mapping on @RestResponse makes that single field the whole response body.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupInventory;

@RestResponse(allTo = "inventory")
public class APICreateIAM2VirtualIDGroupEvent extends APIEvent {
    private IAM2VirtualIDGroupInventory inventory;

    /**
     * Builds a sample event whose inventory is the virtual ID group inventory's own example value.
     */
    public static APICreateIAM2VirtualIDGroupEvent __example__() {
        APICreateIAM2VirtualIDGroupEvent ret = new APICreateIAM2VirtualIDGroupEvent();
        ret.inventory = IAM2VirtualIDGroupInventory.__example__();
        return ret;
    }

    public APICreateIAM2VirtualIDGroupEvent(){
    }

    public APICreateIAM2VirtualIDGroupEvent(String apiId) {
        super(apiId);
    }

    public IAM2VirtualIDGroupInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2VirtualIDGroupInventory inventory) {
        this.inventory = inventory;
    }
}
