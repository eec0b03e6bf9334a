/*
 * Responds to a virtual ID deletion with no fields of its own, so everything it reports comes from
 * the APIEvent base.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteIAM2VirtualIDEvent extends APIEvent {

    public static APIDeleteIAM2VirtualIDEvent __example__() {
        APIDeleteIAM2VirtualIDEvent ret = new APIDeleteIAM2VirtualIDEvent();
        return ret;
    }

    public APIDeleteIAM2VirtualIDEvent(){
    }

    public APIDeleteIAM2VirtualIDEvent(String apiId) {
        super(apiId);
    }
}
