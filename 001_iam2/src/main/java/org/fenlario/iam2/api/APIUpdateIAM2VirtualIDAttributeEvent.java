/*
 * Response event for a virtual ID attribute update, carrying the resulting attribute as an
 * IAM2VirtualIDAttributeInventory.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeInventory;

/**
 * allTo names the inventory field; the string and the field must match.
 */
@RestResponse(allTo = "inventory")
public class APIUpdateIAM2VirtualIDAttributeEvent extends APIEvent {
    /**
     * Null until setInventory is called.
     */
    private IAM2VirtualIDAttributeInventory inventory;

    public IAM2VirtualIDAttributeInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2VirtualIDAttributeInventory inventory) {
        this.inventory = inventory;
    }

    public APIUpdateIAM2VirtualIDAttributeEvent() {
    }

    public APIUpdateIAM2VirtualIDAttributeEvent(String apiId) {
        super(apiId);
    }
}
