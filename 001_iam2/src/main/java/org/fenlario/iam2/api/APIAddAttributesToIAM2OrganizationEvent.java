/*
 * Response event for adding attributes to an organization; it defines no fields, so the example is
 * a bare instance.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIAddAttributesToIAM2OrganizationEvent extends APIEvent {
    public static APIAddAttributesToIAM2OrganizationEvent __example__() {
        APIAddAttributesToIAM2OrganizationEvent ret = new APIAddAttributesToIAM2OrganizationEvent();

        return ret;
    }

    public APIAddAttributesToIAM2OrganizationEvent() {}

    /**
     * Forwards apiId to the APIEvent constructor.
     */
    public APIAddAttributesToIAM2OrganizationEvent(String apiId) {
        super(apiId);
    }
    /**
     * Same bare example, returned under the wider APIEvent type.
     */
    public static APIEvent __example___2() {
        return __example__();
    }
}
