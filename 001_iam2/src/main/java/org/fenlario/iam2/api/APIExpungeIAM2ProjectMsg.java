/*
 * A PUT action that expunges one project, with APIExpungeIAM2ProjectEvent as its response type. It
 * implements ProjectMessage by returning its uuid.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectVO;

/**
 * Posted to the generic /actions route with isAction set, so the message type rather than the path
 * picks the operation.
 */
@RestRequest(
        path = "/iam2/projects/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIExpungeIAM2ProjectEvent.class
)
public class APIExpungeIAM2ProjectMsg extends APIMessage implements ProjectMessage {
    /**
     * Must name an existing IAM2ProjectVO. Unlike the delete messages, it does not set
     * successIfResourceNotExisting.
     */
    @APIParam(resourceType = IAM2ProjectVO.class)
    private String uuid;

    public static APIExpungeIAM2ProjectMsg __example__() {
        APIExpungeIAM2ProjectMsg ret = new APIExpungeIAM2ProjectMsg();
        ret.uuid = uuid();
        return ret;
    }

    @Override
    public String getProjectUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
