/*
 * Reply event for changing an IAM2 project's state; its one field, which the RestResponse
 * annotation names, carries the project's IAM2ProjectInventory.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2ProjectInventory;

@RestResponse(allTo = "inventory")
public class APIChangeIAM2ProjectStateEvent extends APIEvent {
    /**
     * Filled by the example from IAM2ProjectInventory.__example__(); otherwise it stays null until
     * setInventory is called.
     */
    private IAM2ProjectInventory inventory;

    public static APIChangeIAM2ProjectStateEvent __example__() {
        APIChangeIAM2ProjectStateEvent ret = new APIChangeIAM2ProjectStateEvent();

        ret.inventory = IAM2ProjectInventory.__example__();
        return ret;
    }

    public APIChangeIAM2ProjectStateEvent() {}

    /**
     * Stores the given API id through the APIEvent constructor.
     */
    public APIChangeIAM2ProjectStateEvent(String apiId) {
        super(apiId);
    }

    public IAM2ProjectInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2ProjectInventory inventory) {
        this.inventory = inventory;
    }

    public static APIEvent __exampleEvent__() {
        return __example__();
    }
}
