/*
 * Reuses the generic role-creation request on the project-roles path: it is sent as a POST with
 * its body under params and answered by APICreateRoleEvent, and getIdentity fixes the identity to
 * IAM2_PROJECT.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.role.api.APICreateRoleEvent;
import org.fenlario.header.identity.role.api.APICreateRoleMsg;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/iam2/project-roles",
        method = HttpMethod.POST,
        responseClass = APICreateRoleEvent.class,
        parameterName = "params"
)
public class APICreateIAM2ProjectRoleMsg extends APICreateRoleMsg {
    public String getIdentity() {
        return "IAM2_PROJECT";
    }
}
