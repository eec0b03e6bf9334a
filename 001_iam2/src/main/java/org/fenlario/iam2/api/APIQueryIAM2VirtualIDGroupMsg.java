/*
 * Declares the GET query for virtual ID groups, under the projects/groups path or one group by
 * uuid, with AutoQuery tying it to the group reply and group inventory types.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupInventory;

@RestRequest(
        path = "/iam2/projects/groups",
        optionalPaths = {
                "/iam2/projects/groups/{uuid}"
        },
        method = HttpMethod.GET,
        responseClass = APIQueryIAM2VirtualIDGroupReply.class
)
@AutoQuery(replyClass = APIQueryIAM2VirtualIDGroupReply.class, inventoryClass = IAM2VirtualIDGroupInventory.class)
public class APIQueryIAM2VirtualIDGroupMsg extends APIQueryMessage {
    // Sample condition filters groups on a name of test.
    public static List<String> __example__() {
        return Arrays.asList("name=test");
    }
}
