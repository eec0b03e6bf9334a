/*
 * Reply to setting a project's retire policy; it declares no fields of its own beyond APIEvent.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APISetIAM2ProjectRetirePolicyEvent extends APIEvent {
    public APISetIAM2ProjectRetirePolicyEvent() {

    }

    public APISetIAM2ProjectRetirePolicyEvent(String apiId) {
        super(apiId);
    }

    /**
     * Sample reply with no data set.
     */
    public static APISetIAM2ProjectRetirePolicyEvent __example__() {
        APISetIAM2ProjectRetirePolicyEvent evt = new APISetIAM2ProjectRetirePolicyEvent();

        return evt;
    }
}
