/*
 * Event with no fields that answers attribute removal from a virtual ID; its example is a bare
 * instance, and the apiId constructor passes that id to the base event.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIRemoveAttributesFromIAM2VirtualIDEvent extends APIEvent {

    public static APIRemoveAttributesFromIAM2VirtualIDEvent __example__() {
        APIRemoveAttributesFromIAM2VirtualIDEvent ret = new APIRemoveAttributesFromIAM2VirtualIDEvent();
        return ret;
    }

    public APIRemoveAttributesFromIAM2VirtualIDEvent() {
    }

    public APIRemoveAttributesFromIAM2VirtualIDEvent(String apiId) {
        super(apiId);
    }

}
