/*
 * A synchronous GET request for the projects of a virtual ID, with
 * APIGetIAM2ProjectsOfVirtualIDReply as its response type. It implements VirtualIDMessage through
 * an internal uuid field.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.APINoSee;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/iam2/virtual-ids/projects",
        method = HttpMethod.GET,
        responseClass = APIGetIAM2ProjectsOfVirtualIDReply.class
)
public class APIGetIAM2ProjectsOfVirtualIDMsg extends APISyncCallMessage implements VirtualIDMessage {
    @APINoSee
    private String uuid;

    /**
     * The sample leaves uuid null, since the field is not a caller input.
     */
    public static APIGetIAM2ProjectsOfVirtualIDMsg __example__() {
        return new APIGetIAM2ProjectsOfVirtualIDMsg();
    }

    @Override
    public String getVirtualIDUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
