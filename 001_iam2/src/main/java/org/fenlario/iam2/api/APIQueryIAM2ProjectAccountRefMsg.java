/*
 * Query request for refs between IAM2 projects and accounts, answered by
 * APIQueryIAM2ProjectAccountRefReply.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefInventory;

@AutoQuery(replyClass = APIQueryIAM2ProjectAccountRefReply.class, inventoryClass = IAM2ProjectAccountRefInventory.class)
@RestRequest(
        path = "/iam2/projects/account/refs",
        method = HttpMethod.GET,
        responseClass = APIQueryIAM2ProjectAccountRefReply.class
)
public class APIQueryIAM2ProjectAccountRefMsg extends APIQueryMessage {
    /**
     * Example condition projectUuid=<uuid>, built with String.format from the inherited uuid()
     * helper.
     */
    public static List<String> __example__() {
        return Arrays.asList(String.format("projectUuid=%s", uuid()));
    }
}
