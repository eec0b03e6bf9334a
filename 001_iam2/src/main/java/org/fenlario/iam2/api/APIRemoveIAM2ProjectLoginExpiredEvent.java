/*
 * Reply to the request that removes a project's login-expired setting; it adds no fields to
 * APIEvent.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIRemoveIAM2ProjectLoginExpiredEvent extends APIEvent {

    public APIRemoveIAM2ProjectLoginExpiredEvent() {
    }

    public APIRemoveIAM2ProjectLoginExpiredEvent(String apiId) { super(apiId); }

    /**
     * Sample reply with no data set.
     */
    public static APIRemoveIAM2ProjectLoginExpiredEvent __example__() {
        APIRemoveIAM2ProjectLoginExpiredEvent ret = new APIRemoveIAM2ProjectLoginExpiredEvent();
        return ret;
    }
}
