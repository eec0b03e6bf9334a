/*
 * Response event for adding resources to a project; it declares no fields, so the example is
 * empty.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAddResourceToIAM2ProjectEvent extends APIEvent {
    public static APIAddResourceToIAM2ProjectEvent __example__() {
        APIAddResourceToIAM2ProjectEvent ret = new APIAddResourceToIAM2ProjectEvent();

        return ret;
    }

    public APIAddResourceToIAM2ProjectEvent() {}

    /**
     * Forwards apiId to APIEvent.
     */
    public APIAddResourceToIAM2ProjectEvent(String apiId) {
        super(apiId);
    }
    /**
     * Returns the empty example under the APIEvent type.
     */
    public static APIEvent __example___2() {
        return __example__();
    }
}
