/*
 * Declares the GET query for project templates, at the templates path or one template by uuid. The
 * REST and AutoQuery annotations name the same reply class, and the inventory type is the template
 * inventory.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectTemplateInventory;

@RestRequest(
        path = "/iam2/projects/templates",
        optionalPaths = {
                "/iam2/projects/templates/{uuid}"
        },
        method = HttpMethod.GET,
        responseClass = APIQueryIAM2ProjectTemplateReply.class
)
@AutoQuery(replyClass = APIQueryIAM2ProjectTemplateReply.class, inventoryClass = IAM2ProjectTemplateInventory.class)
public class APIQueryIAM2ProjectTemplateMsg extends APIQueryMessage {
    // Sample condition filters templates on a name of test.
    public static List<String> __example__() {
        return Arrays.asList("name=test");
    }
}
