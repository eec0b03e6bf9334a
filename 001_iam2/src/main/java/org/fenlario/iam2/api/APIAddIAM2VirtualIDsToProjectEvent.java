/*
 * Response event for adding virtual IDs to a project; it carries no fields, so its example is
 * empty.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAddIAM2VirtualIDsToProjectEvent extends APIEvent {
    public static APIAddIAM2VirtualIDsToProjectEvent __example__() {
        APIAddIAM2VirtualIDsToProjectEvent ret = new APIAddIAM2VirtualIDsToProjectEvent();

        return ret;
    }

    public APIAddIAM2VirtualIDsToProjectEvent() {}

    /**
     * Passes apiId to APIEvent.
     */
    public APIAddIAM2VirtualIDsToProjectEvent(String apiId) {
        super(apiId);
    }
    /**
     * Returns the empty example as an APIEvent.
     */
    public static APIEvent __example___2() {
        return __example__();
    }
}
