/*
 * Declares a GET request at /iam2/projects/repositories that has no fields of its own and is
 * answered by the project repository reply.
 */
package org.fenlario.iam2.container;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIGetMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/iam2/projects/repositories",
        method = HttpMethod.GET,
        responseClass = APIGetIAM2ProjectRepositoryReply.class
)
public class APIGetIAM2ProjectRepositoryMsg extends APIGetMessage {
}
