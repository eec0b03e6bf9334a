/*
 * Query request for refs linking IAM2 organizations to projects, answered by
 * APIQueryIAM2OrganizationProjectRefReply, on a single path with no uuid variant.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationProjectRefInventory;

@AutoQuery(replyClass = APIQueryIAM2OrganizationProjectRefReply.class, inventoryClass = IAM2OrganizationProjectRefInventory.class)
@RestRequest(
        path = "/iam2/projects/organizations/refs",
        method = HttpMethod.GET,
        responseClass = APIQueryIAM2OrganizationProjectRefReply.class
)
public class APIQueryIAM2OrganizationProjectRefMsg extends APIQueryMessage {
    /**
     * Example condition projectUuid=<uuid>, built with String.format from the inherited uuid()
     * helper.
     */
    public static List<String> __example__() {
        return Arrays.asList(String.format("projectUuid=%s", uuid()));
    }
}
