/*
 * A POST request that creates an organization, with APICreateIAM2OrganizationEvent as its response
 * type. Name and type are required. Description, parent organization, attributes and quota are
 * optional. The type may be only Company or Department. Because the class extends
 * APICreateMessage, any resource-uuid handling comes from that base class and not from here.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationVO;
import org.fenlario.iam2.entity.OrganizationType;

@RestRequest(
        path = "/iam2/organizations",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APICreateIAM2OrganizationEvent.class
)
public class APICreateIAM2OrganizationMsg extends APICreateMessage {
    /**
     * Required, with at most 255 characters.
     */
    @APIParam(maxLength = 255)
    private String name;
    /**
     * Optional, with at most 2048 characters.
     */
    @APIParam(maxLength = 2048, required = false)
    private String description;
    /**
     * Only the values Company and Department pass validValues, even if OrganizationType defines
     * more constants.
     */
    @APIParam(validValues = {"Company", "Department"})
    private OrganizationType type;
    /**
     * Optional parent. When given, it must name an IAM2OrganizationVO.
     */
    @APIParam(resourceType = IAM2OrganizationVO.class, required = false)
    private String parentUuid;
    @APIParam(required = false)
    private List<Attribute> attributes;
    /**
     * Optional map from a quota name to a long limit, for example "vm.num" to 20.
     */
    @APIParam(required = false)
    private Map<String, Long> quota;

    /**
     * Sample with name "org1", type Company and one attribute. Description, parent and quota stay
     * null.
     */
    public static APICreateIAM2OrganizationMsg __example__() {
        APICreateIAM2OrganizationMsg ret = new APICreateIAM2OrganizationMsg();
        ret.name = "org1";
        ret.type = OrganizationType.Company;
        ret.attributes = Arrays.asList(Attribute.__example__());
        return ret;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public OrganizationType getType() {
        return type;
    }

    public void setType(OrganizationType type) {
        this.type = type;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public Map<String, Long> getQuota() {
        return quota;
    }

    public void setQuota(Map<String, Long> quota) {
        this.quota = quota;
    }
}
