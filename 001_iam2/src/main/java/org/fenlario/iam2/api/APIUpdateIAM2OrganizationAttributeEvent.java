/*
 * Response event for an organization attribute update, carrying the resulting attribute as an
 * IAM2OrganizationAttributeInventory.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeInventory;

/**
 * allTo names the inventory field as a string, so renaming the field without changing this value
 * would leave the annotation pointing at nothing.
 */
@RestResponse(allTo = "inventory")
public class APIUpdateIAM2OrganizationAttributeEvent extends APIEvent {
    /**
     * Stays null until setInventory is called.
     */
    private IAM2OrganizationAttributeInventory inventory;

    public IAM2OrganizationAttributeInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2OrganizationAttributeInventory inventory) {
        this.inventory = inventory;
    }

    public APIUpdateIAM2OrganizationAttributeEvent() {
    }

    public APIUpdateIAM2OrganizationAttributeEvent(String apiId) {
        super(apiId);
    }
}
