/*
 * Declares the GET query for project roles, at the project-roles path or one role by uuid, bound
 * by AutoQuery to the role reply and role inventory types.
 */
package org.fenlario.iam2.api;

import java.util.Collections;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectRoleInventory;

@AutoQuery(replyClass = APIQueryIAM2ProjectRoleReply.class, inventoryClass = IAM2ProjectRoleInventory.class)
@RestRequest(
        path = "/iam2/project-roles",
        optionalPaths = {
                "/iam2/project-roles/{uuid}"
        },
        method = HttpMethod.GET,
        responseClass = APIQueryIAM2ProjectRoleReply.class
)
public class APIQueryIAM2ProjectRoleMsg extends APIQueryMessage {
    // Sample condition matches one role by a generated uuid; Collections.singletonList yields an
    // immutable one-item list.
    public static List<String> __example__() {
        return Collections.singletonList("uuid=" + uuid());
    }
}
