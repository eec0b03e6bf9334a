/*
 * Declares the GET query for project attributes, at the attributes path or one attribute by uuid.
 * The class body is empty, so AutoQuery binds it to its reply and inventory types, and the base
 * query message supplies everything else.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.core.NoDoc;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectAttributeInventory;

@AutoQuery(replyClass = APIQueryIAM2ProjectAttributeReply.class, inventoryClass = IAM2ProjectAttributeInventory.class)
@RestRequest(
        path = "/iam2/projects/attributes",
        optionalPaths = {
                "/iam2/projects/attributes/{uuid}"
        },
        method = HttpMethod.GET,
        responseClass = APIQueryIAM2ProjectAttributeReply.class
)
@NoDoc
public class APIQueryIAM2ProjectAttributeMsg extends APIQueryMessage {
}
