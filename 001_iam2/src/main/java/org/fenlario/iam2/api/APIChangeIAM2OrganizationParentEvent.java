/*
 * Reply event for moving IAM2 organizations under a new parent; it declares no fields, so the
 * example is simply a new instance.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIChangeIAM2OrganizationParentEvent extends APIEvent {
    public static APIChangeIAM2OrganizationParentEvent __example__() {
        APIChangeIAM2OrganizationParentEvent ret = new APIChangeIAM2OrganizationParentEvent();
        return ret;
    }

    public APIChangeIAM2OrganizationParentEvent() {}

    /**
     * Hands the given API id to the APIEvent constructor.
     */
    public APIChangeIAM2OrganizationParentEvent(String apiId) {
        super(apiId);
    }

    public static APIEvent __exampleEvent__() {
        return __example__();
    }
}
