/*
 * A reply that carries one boolean saying whether an organization is available.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

/**
 * Only the available field is listed in fieldsTo for the response body.
 */
@RestResponse(fieldsTo = {"available"})
public class APICheckIAM2OrganizationAvailabilityReply extends APIReply {
    private boolean available;

    // Sample reply with available set to true.
    public static APICheckIAM2OrganizationAvailabilityReply __example__() {
        APICheckIAM2OrganizationAvailabilityReply ret = new APICheckIAM2OrganizationAvailabilityReply();
        ret.available = true;
        return ret;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
