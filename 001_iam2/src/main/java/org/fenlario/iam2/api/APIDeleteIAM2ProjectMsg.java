/*
 * Deletes one project by uuid with a DELETE on that project's path, answered with
 * APIDeleteIAM2ProjectEvent. By implementing ProjectMessage, it also exposes the uuid through
 * getProjectUuid.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectVO;

@RestRequest(
        path = "/iam2/projects/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteIAM2ProjectEvent.class
)
public class APIDeleteIAM2ProjectMsg extends APIMessage implements ProjectMessage {
    /**
     * Declares that uuid refers to an IAM2ProjectVO and sets successIfResourceNotExisting for it.
     */
    @APIParam(resourceType = IAM2ProjectVO.class, successIfResourceNotExisting = true)
    private String uuid;

    public static APIDeleteIAM2ProjectMsg __example__() {
        APIDeleteIAM2ProjectMsg ret = new APIDeleteIAM2ProjectMsg();
        ret.uuid = uuid();
        return ret;
    }

    /**
     * Returns the same field as getUuid, so handlers of ProjectMessage locate the project without
     * knowing this class.
     */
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
