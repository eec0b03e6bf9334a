/*
 * Reply to setting a project's login-expired value; it has no fields beyond APIEvent.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APISetIAM2ProjectLoginExpiredEvent extends APIEvent {
    public APISetIAM2ProjectLoginExpiredEvent() {

    }

    public APISetIAM2ProjectLoginExpiredEvent(String apiId) {
        super(apiId);
    }

    /**
     * Sample reply with no data set, since the event holds none.
     */
    public static APISetIAM2ProjectLoginExpiredEvent __example__() {
        APISetIAM2ProjectLoginExpiredEvent evt = new APISetIAM2ProjectLoginExpiredEvent();

        return evt;
    }
}
