/*
 * POST request adding attributes to one virtual ID, answered by
 * APIAddAttributesToIAM2VirtualIDEvent. The uuid field fills the {uuid} path variable and is also
 * returned by getVirtualIDUuid for VirtualIDMessage. getAttributes meets APIAddIAM2AttributesMsg,
 * so code written against either interface reads the target and list without this class.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.core.encrypt.EncryptionParamAllowed;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

@EncryptionParamAllowed(forbiddenFields="uuid")
@RestRequest(
        path = "/iam2/virtual-ids/{uuid}/attributes",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIAddAttributesToIAM2VirtualIDEvent.class
)
public class APIAddAttributesToIAM2VirtualIDMsg extends APIMessage implements VirtualIDMessage, APIAddIAM2AttributesMsg{
    /**
     * Must reference an IAM2VirtualIDVO; the class-level EncryptionParamAllowed lists this field
     * in forbiddenFields.
     */
    @APIParam(resourceType = IAM2VirtualIDVO.class)
    private String uuid;
    /**
     * Marked nonempty, so an empty attribute list does not meet the declaration.
     */
    @APIParam(nonempty = true)
    private List<Attribute> attributes;

    public static APIAddAttributesToIAM2VirtualIDMsg __example__() {
        APIAddAttributesToIAM2VirtualIDMsg ret = new APIAddAttributesToIAM2VirtualIDMsg();

        ret.uuid = uuid();
        ret.attributes = Arrays.asList(Attribute.__example__());

        return ret;
    }

    /**
     * Returns the same value as getUuid, under the name VirtualIDMessage uses.
     */
    public String getVirtualIDUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }
}
