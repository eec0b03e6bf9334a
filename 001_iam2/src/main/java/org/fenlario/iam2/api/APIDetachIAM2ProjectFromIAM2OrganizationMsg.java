/*
 * Detaches a project from its organization with a DELETE on the project's organizations path,
 * answered with APIDetachIAM2ProjectFromIAM2OrganizationEvent. The request names only the project,
 * and it implements ProjectMessage through getProjectUuid.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectVO;

@RestRequest(
        path = "/iam2/projects/{projectUuid}/iam2/organizations",
        method = HttpMethod.DELETE,
        responseClass = APIDetachIAM2ProjectFromIAM2OrganizationEvent.class
)
public class APIDetachIAM2ProjectFromIAM2OrganizationMsg extends APIMessage implements ProjectMessage {
    /**
     * Declares projectUuid as referring to an IAM2ProjectVO and marks it as the operation target.
     */
    @APIParam(resourceType = IAM2ProjectVO.class, operationTarget = true)
    private String projectUuid;

    /**
     * Exposes projectUuid as the ProjectMessage key, so handlers of that interface read the
     * project without knowing this class.
     */
    @Override
    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    public static APIDetachIAM2ProjectFromIAM2OrganizationMsg __example__() {
        APIDetachIAM2ProjectFromIAM2OrganizationMsg msg = new APIDetachIAM2ProjectFromIAM2OrganizationMsg();
        msg.setProjectUuid(uuid());

        return msg;
    }
}
