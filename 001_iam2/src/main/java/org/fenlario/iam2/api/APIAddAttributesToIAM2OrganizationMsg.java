/*
 * A POST request to add attributes to one organization, named by uuid, with
 * APIAddAttributesToIAM2OrganizationEvent as its response type. The class implements
 * OrganizationMessage by returning its uuid as the organization uuid, and APIAddIAM2AttributesMsg
 * alongside its attribute list.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationVO;

@RestRequest(
        path = "/iam2/organizations/{uuid}/attributes",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIAddAttributesToIAM2OrganizationEvent.class
)
public class APIAddAttributesToIAM2OrganizationMsg extends APIMessage implements OrganizationMessage, APIAddIAM2AttributesMsg {
    /**
     * The field name matches the {uuid} placeholder in the request path, and the value is checked
     * against IAM2OrganizationVO.
     */
    @APIParam(resourceType = IAM2OrganizationVO.class)
    private String uuid;
    /**
     * Marked nonempty, so the request must carry at least one attribute.
     */
    @APIParam(nonempty = true)
    private List<Attribute> attributes;

    /**
     * Sample message with a uuid from the inherited uuid() helper and one example attribute.
     */
    public static APIAddAttributesToIAM2OrganizationMsg __example__() {
        APIAddAttributesToIAM2OrganizationMsg ret = new APIAddAttributesToIAM2OrganizationMsg();
        ret.uuid = uuid();
        ret.attributes = Arrays.asList(Attribute.__example__());
        return ret;
    }

    /**
     * Returns the same field as getUuid, so the organization that routing sees is the path
     * resource.
     */
    @Override
    public String getOrganizationUuid() {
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
