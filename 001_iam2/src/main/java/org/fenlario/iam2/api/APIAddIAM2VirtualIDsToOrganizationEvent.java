/*
 * Response event for adding virtual IDs to an organization; it defines no fields, so the example
 * is bare.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAddIAM2VirtualIDsToOrganizationEvent extends APIEvent {
    public static APIAddIAM2VirtualIDsToOrganizationEvent __example__() {
        APIAddIAM2VirtualIDsToOrganizationEvent ret = new APIAddIAM2VirtualIDsToOrganizationEvent();

        return ret;
    }

    public APIAddIAM2VirtualIDsToOrganizationEvent() {}

    /**
     * Forwards apiId to the APIEvent constructor.
     */
    public APIAddIAM2VirtualIDsToOrganizationEvent(String apiId) {
        super(apiId);
    }
    /**
     * Returns the bare example typed as APIEvent.
     */
    public static APIEvent __example___2() {
        return __example__();
    }
}
