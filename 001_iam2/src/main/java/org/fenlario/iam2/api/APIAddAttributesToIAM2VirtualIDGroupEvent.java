/*
 * Response event for adding attributes to a virtual ID group; it holds nothing beyond APIEvent, so
 * its example is bare.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAddAttributesToIAM2VirtualIDGroupEvent extends APIEvent {
    public static APIAddAttributesToIAM2VirtualIDGroupEvent __example__() {
        APIAddAttributesToIAM2VirtualIDGroupEvent ret = new APIAddAttributesToIAM2VirtualIDGroupEvent();

        return ret;
    }

    public APIAddAttributesToIAM2VirtualIDGroupEvent() {}

    /**
     * Forwards apiId to the APIEvent constructor.
     */
    public APIAddAttributesToIAM2VirtualIDGroupEvent(String apiId) {
        super(apiId);
    }
    /**
     * Same example as __example__, typed as APIEvent.
     */
    public static APIEvent __example___2() {
        return __example__();
    }
}
