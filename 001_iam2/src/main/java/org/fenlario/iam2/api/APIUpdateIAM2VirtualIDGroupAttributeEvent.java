/*
 * Response event for a virtual ID group attribute update, carrying the resulting attribute as an
 * IAM2VirtualIDGroupAttributeInventory.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupAttributeInventory;

/**
 * allTo holds the inventory field's name, so renaming that field means changing this string as
 * well.
 */
@RestResponse(allTo = "inventory")
public class APIUpdateIAM2VirtualIDGroupAttributeEvent extends APIEvent {
    /**
     * Remains null until setInventory is called.
     */
    private IAM2VirtualIDGroupAttributeInventory inventory;

    public IAM2VirtualIDGroupAttributeInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2VirtualIDGroupAttributeInventory inventory) {
        this.inventory = inventory;
    }

    public APIUpdateIAM2VirtualIDGroupAttributeEvent() {
    }

    public APIUpdateIAM2VirtualIDGroupAttributeEvent(String apiId) {
        super(apiId);
    }
}
