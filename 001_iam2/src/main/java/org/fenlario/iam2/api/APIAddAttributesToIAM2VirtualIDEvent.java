/*
 * Response event that answers APIAddAttributesToIAM2VirtualIDMsg; it adds no fields, so the
 * example is empty.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAddAttributesToIAM2VirtualIDEvent extends APIEvent {
    public static APIAddAttributesToIAM2VirtualIDEvent __example__() {
        APIAddAttributesToIAM2VirtualIDEvent ret = new APIAddAttributesToIAM2VirtualIDEvent();

        return ret;
    }

    public APIAddAttributesToIAM2VirtualIDEvent() {}

    /**
     * Passes apiId through to APIEvent.
     */
    public APIAddAttributesToIAM2VirtualIDEvent(String apiId) {
        super(apiId);
    }
    /**
     * Returns the empty example typed as APIEvent.
     */
    public static APIEvent __example___2() {
        return __example__();
    }
}
