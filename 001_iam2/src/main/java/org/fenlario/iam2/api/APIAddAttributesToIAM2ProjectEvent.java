/*
 * Response event for adding attributes to a project, with no fields of its own, so its example is
 * empty.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAddAttributesToIAM2ProjectEvent extends APIEvent {
    public static APIAddAttributesToIAM2ProjectEvent __example__() {
        APIAddAttributesToIAM2ProjectEvent ret = new APIAddAttributesToIAM2ProjectEvent();

        return ret;
    }

    public APIAddAttributesToIAM2ProjectEvent() {}

    /**
     * Passes apiId straight to APIEvent.
     */
    public APIAddAttributesToIAM2ProjectEvent(String apiId) {
        super(apiId);
    }
    /**
     * Delegates to __example__, widening the type to APIEvent.
     */
    public static APIEvent __example___2() {
        return __example__();
    }
}
