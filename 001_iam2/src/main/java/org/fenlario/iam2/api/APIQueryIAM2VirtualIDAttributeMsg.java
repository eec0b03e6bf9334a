/*
 * Declares the GET query for virtual ID attributes, at the attributes path or one attribute by
 * uuid. The class body is empty, and AutoQuery binds it to the attribute reply and inventory
 * types.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.core.NoDoc;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeInventory;

@AutoQuery(replyClass = APIQueryIAM2VirtualIDAttributeReply.class, inventoryClass = IAM2VirtualIDAttributeInventory.class)
@RestRequest(
        path = "/iam2/virtual-ids/attributes",
        optionalPaths = {
                "/iam2/virtual-ids/attributes/{uuid}"
        },
        method = HttpMethod.GET,
        responseClass = APIQueryIAM2VirtualIDAttributeReply.class
)
@NoDoc
public class APIQueryIAM2VirtualIDAttributeMsg extends APIQueryMessage {
}
