/*
 * Request to set a project's retire policy, sent as a PUT action to
 * /iam2/projects/{projectUuid}/retire-policy and answered with APISetIAM2ProjectRetirePolicyEvent.
 * The path's projectUuid fills the field that ProjectMessage exposes through getProjectUuid.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectVO;

@RestRequest(
        path = "/iam2/projects/{projectUuid}/retire-policy",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APISetIAM2ProjectRetirePolicyEvent.class
)
public class APISetIAM2ProjectRetirePolicyMsg extends APIMessage implements ProjectMessage {
    @APIParam(resourceType = IAM2ProjectVO.class)
    private String projectUuid;
    /**
     * Free-form policy string with no declared format or length limit; the example below shows the
     * shape "StopResources after 2d".
     */
    @APIParam
    private String policy;

    public static APISetIAM2ProjectRetirePolicyMsg __example__() {
        APISetIAM2ProjectRetirePolicyMsg ret = new APISetIAM2ProjectRetirePolicyMsg();
        ret.projectUuid = uuid();
        ret.policy = "StopResources after 2d";
        return ret;
    }

    @Override
    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }
}
