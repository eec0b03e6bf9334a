/*
 * Response event for the organization supervisor request; it declares no fields, so only what
 * APIEvent holds reaches the caller.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APISetOrganizationSupervisorEvent extends APIEvent {

    public APISetOrganizationSupervisorEvent() {
    }

    /**
     * Passes the API id up to APIEvent and does nothing more.
     */
    public APISetOrganizationSupervisorEvent(String apiId) {
        super(apiId);
    }

    /**
     * Returns a bare event because there is nothing to set.
     */
    public static APISetOrganizationSupervisorEvent __example__() {
        APISetOrganizationSupervisorEvent evt = new APISetOrganizationSupervisorEvent();
        return evt;
    }

}
