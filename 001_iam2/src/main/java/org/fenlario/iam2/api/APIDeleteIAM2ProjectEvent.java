/*
 * Responds to a project deletion with no fields of its own, so everything the response reports
 * comes from the APIEvent base.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteIAM2ProjectEvent extends APIEvent {

    public static APIDeleteIAM2ProjectEvent __example__() {
        APIDeleteIAM2ProjectEvent ret = new APIDeleteIAM2ProjectEvent();
        return ret;
    }

    public APIDeleteIAM2ProjectEvent(){
    }

    public APIDeleteIAM2ProjectEvent(String apiId) {
        super(apiId);
    }
}
