/*
 * Reply event for adding roles to an IAM2 virtual ID group; it declares no fields of its own, so
 * the example is simply a new instance.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAddRolesToIAM2VirtualIDGroupEvent extends APIEvent {
    public static APIAddRolesToIAM2VirtualIDGroupEvent __example__() {
        APIAddRolesToIAM2VirtualIDGroupEvent ret = new APIAddRolesToIAM2VirtualIDGroupEvent();
        return ret;
    }

    public APIAddRolesToIAM2VirtualIDGroupEvent() {}

    /**
     * Hands the given API id to the APIEvent constructor.
     */
    public APIAddRolesToIAM2VirtualIDGroupEvent(String apiId) {
        super(apiId);
    }

    public static APIEvent __exampleEvent__() {
        return __example__();
    }
}
