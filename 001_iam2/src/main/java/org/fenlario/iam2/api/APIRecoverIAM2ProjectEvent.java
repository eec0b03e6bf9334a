/*
 * Event answering a project recover request, carrying one project inventory that the REST layer
 * reads through the inventory field.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2ProjectInventory;

@RestResponse(allTo = "inventory")
public class APIRecoverIAM2ProjectEvent extends APIEvent {
    private IAM2ProjectInventory inventory;

    /**
     * Leaves the inventory null; the apiId constructor below passes its argument to the base
     * event.
     */
    public APIRecoverIAM2ProjectEvent() {
    }

    public APIRecoverIAM2ProjectEvent(String apiId) {
        super(apiId);
    }

    public IAM2ProjectInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2ProjectInventory inventory) {
        this.inventory = inventory;
    }
}
