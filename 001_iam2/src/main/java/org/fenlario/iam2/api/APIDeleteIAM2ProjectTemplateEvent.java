/*
 * Responds to a project template deletion with no payload of its own, so whatever the response
 * reports comes from the APIEvent base.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteIAM2ProjectTemplateEvent extends APIEvent {

    public static APIDeleteIAM2ProjectTemplateEvent __example__() {
        APIDeleteIAM2ProjectTemplateEvent ret = new APIDeleteIAM2ProjectTemplateEvent();
        return ret;
    }

    public APIDeleteIAM2ProjectTemplateEvent(){
    }

    public APIDeleteIAM2ProjectTemplateEvent(String apiId) {
        super(apiId);
    }
}
