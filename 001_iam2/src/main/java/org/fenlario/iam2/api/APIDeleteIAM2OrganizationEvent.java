/*
 * Responds to an organization deletion with no payload of its own, so whatever the response
 * reports comes from the APIEvent base.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteIAM2OrganizationEvent extends APIEvent {

    public static APIDeleteIAM2OrganizationEvent __example__() {
        APIDeleteIAM2OrganizationEvent ret = new APIDeleteIAM2OrganizationEvent();
        return ret;
    }

    public APIDeleteIAM2OrganizationEvent(){
    }

    public APIDeleteIAM2OrganizationEvent(String apiId) {
        super(apiId);
    }
}
