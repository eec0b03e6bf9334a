/*
 * Response event for a project template update, carrying the updated template as an
 * IAM2ProjectTemplateInventory.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2ProjectTemplateInventory;

/**
 * allTo holds the name of the inventory field as a string; renaming the field requires updating
 * it.
 */
@RestResponse(allTo = "inventory")
public class APIUpdateIAM2ProjectTemplateEvent extends APIEvent {
    private IAM2ProjectTemplateInventory inventory;

    /**
     * Builds its example from IAM2ProjectTemplateInventory's own sample instead of filling fields
     * here.
     */
    public static APIUpdateIAM2ProjectTemplateEvent __example__() {
        APIUpdateIAM2ProjectTemplateEvent ret = new APIUpdateIAM2ProjectTemplateEvent();
        ret.inventory = IAM2ProjectTemplateInventory.__example__();
        return ret;
    }

    public IAM2ProjectTemplateInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2ProjectTemplateInventory inventory) {
        this.inventory = inventory;
    }

    public APIUpdateIAM2ProjectTemplateEvent() {
    }

    public APIUpdateIAM2ProjectTemplateEvent(String apiId) {
        super(apiId);
    }
}
