/*
 * Response event for stopping all resources in an IAM2 project; it declares no fields beyond
 * APIEvent.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIStopAllResourcesInIAM2ProjectEvent extends APIEvent {

    /**
     * Sample event; there are no fields to populate.
     */
    public static APIStopAllResourcesInIAM2ProjectEvent __example__() {
        APIStopAllResourcesInIAM2ProjectEvent ret = new APIStopAllResourcesInIAM2ProjectEvent();
        return ret;
    }

    public APIStopAllResourcesInIAM2ProjectEvent() {
    }

    /**
     * Only forwards the API id to APIEvent.
     */
    public APIStopAllResourcesInIAM2ProjectEvent(String apiId) {
        super(apiId);
    }
}
