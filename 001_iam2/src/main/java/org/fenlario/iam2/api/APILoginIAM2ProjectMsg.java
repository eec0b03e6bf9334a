/*
 * Request message for logging in to a project by name, sent as a PUT action to
 * /iam2/projects/login and answered with APILoginIAM2ProjectReply; the SuppressRBACCheck
 * annotation marks it to skip the RBAC check.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.rbac.SuppressRBACCheck;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/iam2/projects/login",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APILoginIAM2ProjectReply.class
)
@SuppressRBACCheck
public class APILoginIAM2ProjectMsg extends APIMessage {
    @APIParam
    private String projectName;

    /**
     * Builds a sample request in which only projectName is set.
     */
    public static APILoginIAM2ProjectMsg __example__() {
        APILoginIAM2ProjectMsg ret = new APILoginIAM2ProjectMsg();
        ret.projectName = "project1";
        return ret;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
