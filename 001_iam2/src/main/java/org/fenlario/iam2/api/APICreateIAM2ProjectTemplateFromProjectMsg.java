/*
 * A POST request that creates a project template from an existing project, with
 * APICreateIAM2ProjectTemplateFromProjectEvent as its response type. The project comes from the
 * {projectUuid} path segment, which ProjectMessage exposes through getProjectUuid. The template
 * name is required and the description is optional.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectVO;

@RestRequest(
        path = "/iam2/projects/{projectUuid}/templates",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APICreateIAM2ProjectTemplateFromProjectEvent.class
)
public class APICreateIAM2ProjectTemplateFromProjectMsg extends APICreateMessage implements ProjectMessage {
    /**
     * The field name matches {projectUuid} in the path, and the value is checked against
     * IAM2ProjectVO.
     */
    @APIParam(resourceType = IAM2ProjectVO.class)
    private String projectUuid;
    /**
     * Name of the new template. It is required, with at most 255 characters.
     */
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(maxLength = 2048, required = false)
    private String description;

    /**
     * Sample with a generated project uuid and the name "template1".
     */
    public static APICreateIAM2ProjectTemplateFromProjectMsg __example__() {
        APICreateIAM2ProjectTemplateFromProjectMsg ret = new APICreateIAM2ProjectTemplateFromProjectMsg();
        ret.projectUuid = uuid();
        ret.name = "template1";
        return ret;
    }

    @Override
    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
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
}
