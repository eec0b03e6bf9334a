/*
 * Response event for adding virtual IDs to several projects; it has no fields, so the example is a
 * bare instance.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAddIAM2VirtualIDsToProjectsEvent extends APIEvent {
    public static APIAddIAM2VirtualIDsToProjectsEvent __example__() {
        APIAddIAM2VirtualIDsToProjectsEvent ret = new APIAddIAM2VirtualIDsToProjectsEvent();

        return ret;
    }

    public APIAddIAM2VirtualIDsToProjectsEvent() {}

    /**
     * Hands apiId to the APIEvent constructor.
     */
    public APIAddIAM2VirtualIDsToProjectsEvent(String apiId) {
        super(apiId);
    }
    /**
     * Returns the bare example typed as APIEvent.
     */
    public static APIEvent __example___2() {
        return __example__();
    }
}
