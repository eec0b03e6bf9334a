/*
 * Describes the POST request that adds resources, given as serialized template strings, to one
 * IAM2 project, with APIAddResourceToIAM2ProjectEvent named as the reply.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.project.template.SecurityGroupTemplate;

@RestRequest(path = "/iam2/projects/add/resource/",
        method = HttpMethod.POST,
        responseClass = APIAddResourceToIAM2ProjectEvent.class,
        parameterName = "params"

)
public class APIAddResourceToIAM2ProjectMsg extends APIMessage implements ProjectMessage {
    /**
     * Target project, checked against IAM2ProjectVO; getProjectUuid returns it for code that works
     * through ProjectMessage.
     */
    @APIParam(resourceType = IAM2ProjectVO.class)
    private String projectUuid;

    /**
     * Each entry is one template in its JSON text form, as the example builds it with
     * SecurityGroupTemplate.toJSON().
     */
    @APIParam
    private List<String> resourceTemplates;

    @Override
    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    public List<String> getResourceTemplates() {
        return resourceTemplates;
    }

    public void setResourceTemplates(List<String> resourceTemplates) {
        this.resourceTemplates = resourceTemplates;
    }

    public static APIAddResourceToIAM2ProjectMsg __example__() {
        APIAddResourceToIAM2ProjectMsg ret = new APIAddResourceToIAM2ProjectMsg();
        ret.setProjectUuid(uuid());
        // Two separate templates are serialized, so the sample list holds two JSON strings.
        ret.resourceTemplates = Arrays.asList(new SecurityGroupTemplate().toJSON(), new SecurityGroupTemplate().toJSON());
        return ret;
    }
}
