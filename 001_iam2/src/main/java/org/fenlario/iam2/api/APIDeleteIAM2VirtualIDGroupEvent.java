/*
 * Responds to a virtual ID group deletion with no payload of its own, so whatever the response
 * reports comes from the APIEvent base.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteIAM2VirtualIDGroupEvent extends APIEvent {

    public static APIDeleteIAM2VirtualIDGroupEvent __example__() {
        APIDeleteIAM2VirtualIDGroupEvent ret = new APIDeleteIAM2VirtualIDGroupEvent();
        return ret;
    }

    public APIDeleteIAM2VirtualIDGroupEvent(){
    }

    public APIDeleteIAM2VirtualIDGroupEvent(String apiId) {
        super(apiId);
    }
}
