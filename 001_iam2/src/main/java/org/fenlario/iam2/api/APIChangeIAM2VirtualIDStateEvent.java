/*
 * Carries a virtual ID inventory back as the response to a virtual ID state change. The allTo
 * mapping on @RestResponse makes the single inventory field the whole response body.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;

@RestResponse(allTo = "inventory")
public class APIChangeIAM2VirtualIDStateEvent extends APIEvent {
    private IAM2VirtualIDInventory inventory;

    /**
     * Builds a sample event whose inventory is the inventory type's own example value.
     */
    public static APIChangeIAM2VirtualIDStateEvent __example__() {
        APIChangeIAM2VirtualIDStateEvent ret = new APIChangeIAM2VirtualIDStateEvent();
        ret.inventory = IAM2VirtualIDInventory.__example__();
        return ret;
    }

    public APIChangeIAM2VirtualIDStateEvent(){
    }

    public APIChangeIAM2VirtualIDStateEvent(String apiId) {
        super(apiId);
    }

    public IAM2VirtualIDInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2VirtualIDInventory inventory) {
        this.inventory = inventory;
    }
}
