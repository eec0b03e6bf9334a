/*
 * A DELETE request for one virtual ID group, with APIDeleteIAM2VirtualIDGroupEvent as its response
 * type. It implements GroupMessage by returning its uuid.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupVO;

@RestRequest(
        path = "/iam2/projects/groups/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteIAM2VirtualIDGroupEvent.class
)
public class APIDeleteIAM2VirtualIDGroupMsg extends APIDeleteMessage implements GroupMessage {
    /**
     * With successIfResourceNotExisting, a uuid for a group that is already gone is meant to pass
     * rather than fail.
     */
    @APIParam(resourceType = IAM2VirtualIDGroupVO.class, successIfResourceNotExisting = true)
    private String uuid;

    public static APIDeleteIAM2VirtualIDGroupMsg __example__() {
        APIDeleteIAM2VirtualIDGroupMsg ret = new APIDeleteIAM2VirtualIDGroupMsg();
        ret.uuid = uuid();
        return ret;
    }

    /**
     * Exposes the path uuid as the group uuid for GroupMessage.
     */
    @Override
    public String getGroupUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
