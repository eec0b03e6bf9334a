/*
 * Carries the project inventory that results from creating a project from a template. The allTo
 * mapping on @RestResponse makes that single field the whole response body.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2ProjectInventory;

@RestResponse(allTo = "inventory")
public class APICreateIAM2ProjectFromTemplateEvent extends APIEvent {
    private IAM2ProjectInventory inventory;

    /**
     * Builds a sample event whose inventory is the project inventory's own example value.
     */
    public static APICreateIAM2ProjectFromTemplateEvent __example__() {
        APICreateIAM2ProjectFromTemplateEvent ret = new APICreateIAM2ProjectFromTemplateEvent();
        ret.inventory = IAM2ProjectInventory.__example__();
        return ret;
    }

    public APICreateIAM2ProjectFromTemplateEvent(){
    }

    public APICreateIAM2ProjectFromTemplateEvent(String apiId) {
        super(apiId);
    }

    public IAM2ProjectInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2ProjectInventory inventory) {
        this.inventory = inventory;
    }
}
