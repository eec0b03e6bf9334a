/*
 * Event with no fields that answers attribute removal from a virtual ID group. Its example is a
 * bare instance, and the apiId constructor forwards to the base event.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIRemoveAttributesFromIAM2VirtualIDGroupEvent extends APIEvent {

    public static APIRemoveAttributesFromIAM2VirtualIDGroupEvent __example__() {
        APIRemoveAttributesFromIAM2VirtualIDGroupEvent ret = new APIRemoveAttributesFromIAM2VirtualIDGroupEvent();
        return ret;
    }

    public APIRemoveAttributesFromIAM2VirtualIDGroupEvent() {
    }

    public APIRemoveAttributesFromIAM2VirtualIDGroupEvent(String apiId) {
        super(apiId);
    }

}
