/*
 * A POST request that creates a virtual ID group, with APICreateIAM2VirtualIDGroupEvent as its
 * response type. The name is required. The owning project, description and attributes are
 * optional. Unlike the group add-attributes and delete messages, it does not implement
 * GroupMessage, because the group does not exist yet.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectVO;

@RestRequest(
        path = "/iam2/projects/groups",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APICreateIAM2VirtualIDGroupEvent.class
)
public class APICreateIAM2VirtualIDGroupMsg extends APICreateMessage {
    /**
     * Optional owning project. When set, it must name an IAM2ProjectVO. The field is sent in the
     * body, since the path has no placeholder.
     */
    @APIParam(resourceType = IAM2ProjectVO.class, required = false)
    private String projectUuid;
    /**
     * Required, with at most 255 characters.
     */
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(maxLength = 2048, required = false)
    private String description;
    @APIParam(required = false)
    private List<Attribute> attributes;

    /**
     * Sample with a generated project uuid, the name "group1" and one attribute.
     */
    public static APICreateIAM2VirtualIDGroupMsg __example__() {
        APICreateIAM2VirtualIDGroupMsg ret = new APICreateIAM2VirtualIDGroupMsg();
        ret.projectUuid = uuid();
        ret.name = "group1";
        ret.attributes = Arrays.asList(Attribute.__example__());
        return ret;
    }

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

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }
}
