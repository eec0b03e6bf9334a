/*
 * A POST request that creates a project from a project template, with
 * APICreateIAM2ProjectFromTemplateEvent as its response type. The template is named by
 * templateUuid in the path. The project's name is required, and its description and organization
 * are optional. The class implements ProjectTemplateMessage by returning templateUuid as the
 * project template uuid.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationVO;
import org.fenlario.iam2.entity.IAM2ProjectTemplateVO;
import org.fenlario.iam2.entity.ProjectTemplateMessage;

@RestRequest(
        path = "/iam2/projects/templates/{templateUuid}/projects",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APICreateIAM2ProjectFromTemplateEvent.class
)
public class APICreateIAM2ProjectFromTemplateMsg extends APICreateMessage implements ProjectTemplateMessage {
    /**
     * The field name matches the {templateUuid} path placeholder, and the value is checked against
     * IAM2ProjectTemplateVO.
     */
    @APIParam(resourceType = IAM2ProjectTemplateVO.class)
    private String templateUuid;
    /**
     * Name of the new project. It is required, with at most 255 characters.
     */
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(maxLength = 2048, required = false)
    private String description;
    /**
     * Optional organization for the new project. When set, it must name an IAM2OrganizationVO.
     */
    @APIParam(resourceType = IAM2OrganizationVO.class, required = false)
    private String organizationUuid;

    /**
     * Sample with a generated template uuid and the name "project1". Description and organization
     * stay null.
     */
    public static APICreateIAM2ProjectFromTemplateMsg __example__() {
        APICreateIAM2ProjectFromTemplateMsg ret = new APICreateIAM2ProjectFromTemplateMsg();
        ret.templateUuid = uuid();
        ret.name = "project1";
        return ret;
    }

    /**
     * Exposes templateUuid under the name that ProjectTemplateMessage requires, so getTemplateUuid
     * and this method return the same value.
     */
    @Override
    public String getProjectTemplateUuid() {
        return templateUuid;
    }

    public String getTemplateUuid() {
        return templateUuid;
    }

    public void setTemplateUuid(String templateUuid) {
        this.templateUuid = templateUuid;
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
}
