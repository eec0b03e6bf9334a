/*
 * Event with no fields that answers attribute removal from a project; its example is a new bare
 * instance, and the apiId constructor hands that id to the base event.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIRemoveAttributesFromIAM2ProjectEvent extends APIEvent {

    public static APIRemoveAttributesFromIAM2ProjectEvent __example__() {
        APIRemoveAttributesFromIAM2ProjectEvent ret = new APIRemoveAttributesFromIAM2ProjectEvent();
        return ret;
    }

    public APIRemoveAttributesFromIAM2ProjectEvent() {
    }

    public APIRemoveAttributesFromIAM2ProjectEvent(String apiId) {
        super(apiId);
    }

}
