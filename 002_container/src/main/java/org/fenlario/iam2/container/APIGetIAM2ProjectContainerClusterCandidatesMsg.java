/*
 * Declares a parameterless synchronous GET request at /iam2/projects/container/cluster/candidates,
 * answered with a list of container cluster inventories.
 */
package org.fenlario.iam2.container;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/iam2/projects/container/cluster/candidates",
        method = HttpMethod.GET,
        responseClass = APIGetIAM2ProjectContainerClusterCandidatesReply.class
)
public class APIGetIAM2ProjectContainerClusterCandidatesMsg extends APISyncCallMessage {
}
