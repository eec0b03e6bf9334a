/*
 * Response event for adding virtual IDs to a group; with no fields, its example is empty.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAddIAM2VirtualIDToGroupEvent extends APIEvent {
    public static APIAddIAM2VirtualIDToGroupEvent __example__() {
        APIAddIAM2VirtualIDToGroupEvent ret = new APIAddIAM2VirtualIDToGroupEvent();

        return ret;
    }

    public APIAddIAM2VirtualIDToGroupEvent() {}

    /**
     * Passes apiId through to APIEvent.
     */
    public APIAddIAM2VirtualIDToGroupEvent(String apiId) {
        super(apiId);
    }
    /**
     * Same empty example, typed as APIEvent.
     */
    public static APIEvent __example___2() {
        return __example__();
    }
}
