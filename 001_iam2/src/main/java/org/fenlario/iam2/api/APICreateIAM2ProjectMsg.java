/*
 * A POST request that creates a project, with APICreateIAM2ProjectEvent as its response type. Only
 * the name is required. The optional inputs are a description, an owning organization, attributes,
 * a quota map, role uuids and resource template names. Unlike the fields tied to a uuid elsewhere
 * in this API, roleUuids and resourceTemplates carry no resourceType, so @APIParam does not check
 * them against any entity.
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

@RestRequest(
        path = "/iam2/projects",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APICreateIAM2ProjectEvent.class
)
public class APICreateIAM2ProjectMsg extends APICreateMessage {
    /**
     * Required, with at most 255 characters.
     */
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(maxLength = 2048, required = false)
    private String description;
    /**
     * Optional owning organization. When set, it must name an IAM2OrganizationVO.
     */
    @APIParam(resourceType = IAM2OrganizationVO.class, required = false)
    private String organizationUuid;
    @APIParam(required = false)
    private List<Attribute> attributes;
    /**
     * Optional map from a quota name to a long limit.
     */
    @APIParam(required = false)
    private Map<String, Long> quota;
    /**
     * Optional list of role uuids, which carries no resourceType check.
     */
    @APIParam(required = false)
    private List<String> roleUuids;
    /**
     * Optional list of strings with no entity check.
     */
    @APIParam(required = false)
    private List<String> resourceTemplates;

    /**
     * Sample with the name "project1" and one attribute. Every other optional field stays null.
     */
    public static APICreateIAM2ProjectMsg __example__() {
        APICreateIAM2ProjectMsg ret = new APICreateIAM2ProjectMsg();
        ret.name = "project1";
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

    public String getOrganizationUuid() {
        return organizationUuid;
    }

    public void setOrganizationUuid(String organizationUuid) {
        this.organizationUuid = organizationUuid;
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

    public List<String> getRoleUuids() {
        return roleUuids;
    }

    public void setRoleUuids(List<String> roleUuids) {
        this.roleUuids = roleUuids;
    }

    public List<String> getResourceTemplates() {
        return resourceTemplates;
    }

    public void setResourceTemplates(List<String> resourceTemplates) {
        this.resourceTemplates = resourceTemplates;
    }
}
