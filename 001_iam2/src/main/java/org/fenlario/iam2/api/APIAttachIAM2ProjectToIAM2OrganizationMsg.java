/*
 * Describes the POST request that attaches an IAM2 project to an IAM2 organization, both named by
 * path variables, with APIAttachIAM2ProjectToIAM2OrganizationEvent named as the reply.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationVO;
import org.fenlario.iam2.entity.IAM2ProjectVO;

@RestRequest(path = "/iam2/projects/{projectUuid}/iam2/organizations/{organizationUuid}",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIAttachIAM2ProjectToIAM2OrganizationEvent.class
)
public class APIAttachIAM2ProjectToIAM2OrganizationMsg extends APIMessage implements ProjectMessage {
    /**
     * Both uuids are marked operationTarget and checked against their VO types; only the project
     * one is also returned through ProjectMessage.
     */
    @APIParam(resourceType = IAM2ProjectVO.class, operationTarget = true)
    private String projectUuid;
    @APIParam(resourceType = IAM2OrganizationVO.class, operationTarget = true)
    private String organizationUuid;

    @Override
    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    /**
     * Plain accessor; unlike the project id, no interface method in this class returns the
     * organization id.
     */
    public String getOrganizationUuid() {
        return organizationUuid;
    }

    public void setOrganizationUuid(String organizationUuid) {
        this.organizationUuid = organizationUuid;
    }

    /**
     * Builds a sample with fresh uuid() values for the project and the organization, set through
     * the setters.
     */
    public static APIAttachIAM2ProjectToIAM2OrganizationMsg __example__() {
        APIAttachIAM2ProjectToIAM2OrganizationMsg msg = new APIAttachIAM2ProjectToIAM2OrganizationMsg();
        msg.setProjectUuid(uuid());
        msg.setOrganizationUuid(uuid());
        return msg;
    }
}
