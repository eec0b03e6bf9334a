/*
 * Declares the GET query for projects, at the projects path or one project by uuid, bound by
 * AutoQuery to the project reply and project inventory types.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectInventory;

@AutoQuery(replyClass = APIQueryIAM2ProjectReply.class , inventoryClass = IAM2ProjectInventory.class)
@RestRequest(
        path = "/iam2/projects",
        optionalPaths = {"/iam2/projects/{uuid}"},
        method = HttpMethod.GET,
        responseClass = APIQueryIAM2ProjectReply.class
)
public class APIQueryIAM2ProjectMsg extends APIQueryMessage {
    // Sample query condition in field=value form, filtering on a name of test.
    public static List<String> __example__() {
        return Arrays.asList("name=test");
    }
}
