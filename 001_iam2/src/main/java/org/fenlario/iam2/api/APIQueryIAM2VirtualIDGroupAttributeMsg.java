/*
 * Declares the GET query for virtual ID group attributes, bound by AutoQuery to the group
 * attribute reply and inventory types. The base path sits under projects/groups and ends with a
 * slash, while the optional uuid path does not.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.core.NoDoc;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupAttributeInventory;

@AutoQuery(replyClass = APIQueryIAM2VirtualIDGroupAttributeReply.class, inventoryClass = IAM2VirtualIDGroupAttributeInventory.class)
@RestRequest(
        path = "/iam2/projects/groups/attributes/",
        optionalPaths = {
                "/iam2/projects/groups/attributes/{uuid}"
        },
        method = HttpMethod.GET,
        responseClass = APIQueryIAM2VirtualIDGroupAttributeReply.class
)
@NoDoc
public class APIQueryIAM2VirtualIDGroupAttributeMsg extends APIQueryMessage {
}
