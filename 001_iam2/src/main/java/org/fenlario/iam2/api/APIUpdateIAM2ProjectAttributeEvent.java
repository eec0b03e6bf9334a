/*
 * Response event for a project attribute update, carrying the resulting attribute as an
 * IAM2ProjectAttributeInventory.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2ProjectAttributeInventory;

/**
 * allTo names the inventory field by string; a field rename must be mirrored here.
 */
@RestResponse(allTo = "inventory")
public class APIUpdateIAM2ProjectAttributeEvent extends APIEvent {
    /**
     * Null until setInventory is called.
     */
    private IAM2ProjectAttributeInventory inventory;

    public IAM2ProjectAttributeInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2ProjectAttributeInventory inventory) {
        this.inventory = inventory;
    }

    public APIUpdateIAM2ProjectAttributeEvent() {
    }

    public APIUpdateIAM2ProjectAttributeEvent(String apiId) {
        super(apiId);
    }
}
