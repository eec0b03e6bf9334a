/*
 * Carries the project inventory back after a project is detached from its organization. The allTo
 * mapping on @RestResponse makes that single inventory field the whole response body.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2ProjectInventory;

@RestResponse(allTo = "inventory")
public class APIDetachIAM2ProjectFromIAM2OrganizationEvent extends APIEvent {
    private IAM2ProjectInventory inventory;

    /**
     * Unlike the sibling events, this constructor passes a null apiId to the base explicitly
     * instead of relying on the base no-arg constructor; the example below is built through it.
     */
    public APIDetachIAM2ProjectFromIAM2OrganizationEvent(){
        super(null);
    }

    public APIDetachIAM2ProjectFromIAM2OrganizationEvent(String apiId) {
        super(apiId);
    }

    public IAM2ProjectInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2ProjectInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds a sample event whose inventory is the project inventory's own example value.
     */
    public static APIDetachIAM2ProjectFromIAM2OrganizationEvent __example__() {
        APIDetachIAM2ProjectFromIAM2OrganizationEvent event = new APIDetachIAM2ProjectFromIAM2OrganizationEvent();

        IAM2ProjectInventory inv = IAM2ProjectInventory.__example__();
        event.setInventory(inv);

        return event;
    }
}
