/*
 * Declares a synchronous GET request on the organization availabilities path that has no fields,
 * answered with APICheckIAM2OrganizationAvailabilityReply and annotated with SuppressRBACCheck and
 * NoDoc.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.core.NoDoc;
import org.fenlario.header.identity.rbac.SuppressRBACCheck;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/iam2/organizations/availabilities",
        method = HttpMethod.GET,
        responseClass = APICheckIAM2OrganizationAvailabilityReply.class
)
@SuppressRBACCheck
@NoDoc
public class APICheckIAM2OrganizationAvailabilityMsg extends APISyncCallMessage {
}
