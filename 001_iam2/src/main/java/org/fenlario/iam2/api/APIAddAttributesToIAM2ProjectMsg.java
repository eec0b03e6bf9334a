/*
 * A POST request to add attributes to one project, named by uuid, with
 * APIAddAttributesToIAM2ProjectEvent as its response type. It implements ProjectMessage by
 * returning its uuid as the project uuid, and APIAddIAM2AttributesMsg alongside the attribute
 * list.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectVO;

@RestRequest(
        path = "/iam2/projects/{uuid}/attributes",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIAddAttributesToIAM2ProjectEvent.class
)
public class APIAddAttributesToIAM2ProjectMsg extends APIMessage implements ProjectMessage, APIAddIAM2AttributesMsg {
    /**
     * The field name matches the {uuid} placeholder in the path, and the value is checked against
     * IAM2ProjectVO.
     */
    @APIParam(resourceType = IAM2ProjectVO.class)
    private String uuid;
    /**
     * Marked nonempty, so at least one attribute must be sent.
     */
    @APIParam(nonempty = true)
    private List<Attribute> attributes;

    /**
     * Sample with an inherited uuid() value and one example attribute.
     */
    public static APIAddAttributesToIAM2ProjectMsg __example__() {
        APIAddAttributesToIAM2ProjectMsg ret = new APIAddAttributesToIAM2ProjectMsg();
        ret.uuid = uuid();
        ret.attributes = Arrays.asList(Attribute.__example__());
        return ret;
    }

    /**
     * Returns the uuid field, which makes the path resource the project this message is tied to.
     */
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

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }
}
