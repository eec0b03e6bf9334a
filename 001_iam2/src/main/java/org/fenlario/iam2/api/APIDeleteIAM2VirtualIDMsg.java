/*
 * Deletes one virtual ID by uuid with a DELETE on that ID's path, answered with
 * APIDeleteIAM2VirtualIDEvent. The class builds on APIDeleteMessage, and through VirtualIDMessage
 * it also exposes the uuid as getVirtualIDUuid.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

@RestRequest(
        path = "/iam2/virtual-ids/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteIAM2VirtualIDEvent.class
)
public class APIDeleteIAM2VirtualIDMsg extends APIDeleteMessage implements VirtualIDMessage {
    /**
     * Declares that uuid refers to an IAM2VirtualIDVO and sets successIfResourceNotExisting for
     * it.
     */
    @APIParam(resourceType = IAM2VirtualIDVO.class, successIfResourceNotExisting = true)
    private String uuid;

    public static APIDeleteIAM2VirtualIDMsg __example__() {
        APIDeleteIAM2VirtualIDMsg ret = new APIDeleteIAM2VirtualIDMsg();
        ret.uuid = uuid();
        return ret;
    }

    /**
     * Returns the same field as getUuid, so code that handles any VirtualIDMessage finds the
     * target without knowing this class.
     */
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
