/*
 * Declares the GET query for virtual IDs, at the virtual-ids path or one virtual ID by uuid, bound
 * by AutoQuery to the virtual ID reply and inventory types.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;

@AutoQuery(replyClass = APIQueryIAM2VirtualIDReply.class, inventoryClass = IAM2VirtualIDInventory.class)
@RestRequest(
        path = "/iam2/virtual-ids",
        optionalPaths = {"/iam2/virtual-ids/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryIAM2VirtualIDReply.class
)
public class APIQueryIAM2VirtualIDMsg extends APIQueryMessage {
    // Sample condition filters virtual IDs on a name of test.
    public static List<String> __example__() {
        return Arrays.asList("name=test");
    }
}
