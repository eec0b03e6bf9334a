/*
 * Query request for IAM2 organization attributes, answered by
 * APIQueryIAM2OrganizationAttributeReply with IAM2OrganizationAttributeInventory rows.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.core.NoDoc;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeInventory;

/**
 * The class body is empty; everything it adds is declared in these annotations, including the
 * optional path that carries a single attribute's uuid.
 */
@AutoQuery(replyClass = APIQueryIAM2OrganizationAttributeReply.class, inventoryClass = IAM2OrganizationAttributeInventory.class)
@RestRequest(
        path = "/iam2/organizations/attributes",
        optionalPaths = {"/iam2/organizations/attributes/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryIAM2OrganizationAttributeReply.class
)
@NoDoc
public class APIQueryIAM2OrganizationAttributeMsg extends APIQueryMessage {
}
