/*
 * Returns the inventory of a newly created project template as the response event. The allTo
 * mapping makes that single field the entire response body.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2ProjectTemplateInventory;

@RestResponse(allTo = "inventory")
public class APICreateIAM2ProjectTemplateEvent extends APIEvent {
    private IAM2ProjectTemplateInventory inventory;

    /**
     * Builds a sample event whose inventory is the project template inventory's own example value.
     */
    public static APICreateIAM2ProjectTemplateEvent __example__() {
        APICreateIAM2ProjectTemplateEvent ret = new APICreateIAM2ProjectTemplateEvent();
        ret.inventory = IAM2ProjectTemplateInventory.__example__();
        return ret;
    }

    public APICreateIAM2ProjectTemplateEvent(){
    }

    public APICreateIAM2ProjectTemplateEvent(String apiId) {
        super(apiId);
    }

    public IAM2ProjectTemplateInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2ProjectTemplateInventory inventory) {
        this.inventory = inventory;
    }
}
