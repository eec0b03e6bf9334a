/*
 * Query request for IAM2 organizations, answered by APIQueryIAM2OrganizationReply, with an
 * optional path that carries one organization's uuid.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationInventory;

@AutoQuery(replyClass = APIQueryIAM2OrganizationReply.class, inventoryClass = IAM2OrganizationInventory.class)
@RestRequest(
        path = "/iam2/organizations",
        optionalPaths = {"/iam2/organizations/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryIAM2OrganizationReply.class
)
public class APIQueryIAM2OrganizationMsg extends APIQueryMessage {
    // The example is a list of query condition strings rather than a message instance; name=test
    // filters on the name field.
    public static List<String> __example__() {
        return Arrays.asList("name=test");
    }
}
