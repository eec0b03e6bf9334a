/*
 * Response event for the organization operation request; it adds no fields of its own to APIEvent,
 * so callers only get what APIEvent carries.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APISetOrganizationOperationEvent extends APIEvent {

    public APISetOrganizationOperationEvent() {
    }

    /**
     * Hands the API id to APIEvent and sets nothing else.
     */
    public APISetOrganizationOperationEvent(String apiId) {
        super(apiId);
    }

    /**
     * Sample event with nothing to fill in, since the class declares no fields.
     */
    public static APISetOrganizationOperationEvent __example__() {
        APISetOrganizationOperationEvent evt = new APISetOrganizationOperationEvent();
        return evt;
    }

}
