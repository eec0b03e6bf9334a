/*
 * Reply event for changing an IAM2 virtual ID group's state; its one field, which the RestResponse
 * annotation names, carries the group's IAM2VirtualIDGroupInventory.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupInventory;

@RestResponse(allTo = "inventory")
public class APIChangeIAM2VirtualIDGroupStateEvent extends APIEvent {
    /**
     * Null until set; the example fills it from IAM2VirtualIDGroupInventory.__example__().
     */
    private IAM2VirtualIDGroupInventory inventory;

    public static APIChangeIAM2VirtualIDGroupStateEvent __example__() {
        APIChangeIAM2VirtualIDGroupStateEvent ret = new APIChangeIAM2VirtualIDGroupStateEvent();

        ret.inventory = IAM2VirtualIDGroupInventory.__example__();
        return ret;
    }

    public APIChangeIAM2VirtualIDGroupStateEvent() {}

    /**
     * Stores the given API id through the APIEvent constructor.
     */
    public APIChangeIAM2VirtualIDGroupStateEvent(String apiId) {
        super(apiId);
    }

    public IAM2VirtualIDGroupInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2VirtualIDGroupInventory inventory) {
        this.inventory = inventory;
    }

    public static APIEvent __exampleEvent__() {
        return __example__();
    }
}
