/*
 * A PUT action that sets a new type string on one virtual ID, with APIChangeIAM2VirtualIDTypeEvent
 * as its response type. It implements VirtualIDMessage by returning its uuid as the virtual ID
 * uuid.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

@RestRequest(
        path = "/iam2/virtual-ids/{uuid}/type",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIChangeIAM2VirtualIDTypeEvent.class
)
public class APIChangeIAM2VirtualIDTypeMsg extends APIMessage implements VirtualIDMessage {
    /**
     * Filled from the {uuid} path segment and checked against IAM2VirtualIDVO.
     */
    @APIParam(resourceType = IAM2VirtualIDVO.class)
    private String uuid;
    /**
     * Required because required is not switched off, and limited to 255 characters.
     */
    @APIParam(maxLength = 255)
    private String type;

    /**
     * Sample with a generated uuid and the type "local".
     */
    public static APIChangeIAM2VirtualIDTypeMsg __example__() {
        APIChangeIAM2VirtualIDTypeMsg ret = new APIChangeIAM2VirtualIDTypeMsg();
        ret.uuid = uuid();
        ret.type = "local";
        return ret;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
