/*
 * Event that acknowledges removing attributes from an organization. It carries nothing beyond what
 * the base event holds, and its example is a bare instance.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIRemoveAttributesFromIAM2OrganizationEvent extends APIEvent {

    public static APIRemoveAttributesFromIAM2OrganizationEvent __example__() {
        APIRemoveAttributesFromIAM2OrganizationEvent ret = new APIRemoveAttributesFromIAM2OrganizationEvent();
        return ret;
    }

    public APIRemoveAttributesFromIAM2OrganizationEvent() {
    }

    public APIRemoveAttributesFromIAM2OrganizationEvent(String apiId) {
        super(apiId);
    }

}
