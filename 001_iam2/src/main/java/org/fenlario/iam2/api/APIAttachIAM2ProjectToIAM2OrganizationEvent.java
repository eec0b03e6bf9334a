/*
 * Reply event for attaching an IAM2 project to an organization; its RestResponse annotation names
 * the inventory field, which holds the project's IAM2ProjectInventory.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2ProjectInventory;

@RestResponse(allTo = "inventory")
public class APIAttachIAM2ProjectToIAM2OrganizationEvent extends APIEvent {
    private IAM2ProjectInventory inventory;

    /**
     * The no-argument constructor passes a null API id to APIEvent explicitly.
     */
    public APIAttachIAM2ProjectToIAM2OrganizationEvent() {
        super(null);
    }

    public APIAttachIAM2ProjectToIAM2OrganizationEvent(String apiId) {
        super(apiId);
    }

    public IAM2ProjectInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2ProjectInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Wraps a sample project inventory taken from IAM2ProjectInventory.__example__().
     */
    public static APIAttachIAM2ProjectToIAM2OrganizationEvent __example__() {
        APIAttachIAM2ProjectToIAM2OrganizationEvent event = new APIAttachIAM2ProjectToIAM2OrganizationEvent();

        IAM2ProjectInventory inv = IAM2ProjectInventory.__example__();
        event.setInventory(inv);
        return event;
    }

    public static APIEvent __exampleEvent__() {
        return __example__();
    }
}
