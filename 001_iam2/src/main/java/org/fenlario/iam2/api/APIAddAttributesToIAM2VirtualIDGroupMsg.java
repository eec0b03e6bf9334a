/*
 * A POST request to add attributes to one virtual ID group, named by uuid, with
 * APIAddAttributesToIAM2VirtualIDGroupEvent as its response type. It implements GroupMessage by
 * returning its uuid as the group uuid, and APIAddIAM2AttributesMsg alongside the attribute list.
 * The route sits under /iam2/projects/groups.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupVO;

@RestRequest(
        path = "/iam2/projects/groups/{uuid}/attributes",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIAddAttributesToIAM2VirtualIDGroupEvent.class
)
public class APIAddAttributesToIAM2VirtualIDGroupMsg extends APIMessage implements GroupMessage, APIAddIAM2AttributesMsg {
    /**
     * The field name matches the {uuid} placeholder, and the value is checked against
     * IAM2VirtualIDGroupVO.
     */
    @APIParam(resourceType = IAM2VirtualIDGroupVO.class)
    private String uuid;
    /**
     * Marked nonempty, so at least one attribute must be given.
     */
    @APIParam(nonempty = true)
    private List<Attribute> attributes;

    /**
     * Sample with an inherited uuid() value and one example attribute.
     */
    public static APIAddAttributesToIAM2VirtualIDGroupMsg __example__() {
        APIAddAttributesToIAM2VirtualIDGroupMsg ret = new APIAddAttributesToIAM2VirtualIDGroupMsg();
        ret.uuid = uuid();
        ret.attributes = Arrays.asList(Attribute.__example__());
        return ret;
    }

    /**
     * The same uuid field serves as the group uuid for GroupMessage.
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

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }
}
