/*
 * Reply event for adding roles to an IAM2 virtual ID; it has no fields of its own beyond
 * APIEvent's, and its example is an empty instance.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAddRolesToIAM2VirtualIDEvent extends APIEvent {
    public static APIAddRolesToIAM2VirtualIDEvent __example__() {
        APIAddRolesToIAM2VirtualIDEvent ret = new APIAddRolesToIAM2VirtualIDEvent();
        return ret;
    }

    public APIAddRolesToIAM2VirtualIDEvent() {}

    public APIAddRolesToIAM2VirtualIDEvent(String apiId) {
        super(apiId);
    }

    public static APIEvent __exampleEvent__() {
        return __example__();
    }
}
