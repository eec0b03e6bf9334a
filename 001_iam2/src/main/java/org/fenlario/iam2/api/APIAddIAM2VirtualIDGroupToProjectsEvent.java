/*
 * Response event for assigning virtual ID groups to projects; it has no fields, so the example is
 * a plain instance.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAddIAM2VirtualIDGroupToProjectsEvent extends APIEvent {
    public static APIAddIAM2VirtualIDGroupToProjectsEvent __example__() {
        APIAddIAM2VirtualIDGroupToProjectsEvent ret = new APIAddIAM2VirtualIDGroupToProjectsEvent();

        return ret;
    }

    public APIAddIAM2VirtualIDGroupToProjectsEvent() {}

    /**
     * Hands apiId to the APIEvent constructor.
     */
    public APIAddIAM2VirtualIDGroupToProjectsEvent(String apiId) {
        super(apiId);
    }
    /**
     * Returns the plain example as an APIEvent.
     */
    public static APIEvent __example___2() {
        return __example__();
    }
}
