/*
 * POST request adding virtual IDs to one project through /iam2/projects/{projectUuid}/virtual-ids,
 * answered by APIAddIAM2VirtualIDsToProjectEvent. It implements ProjectMessage, and projectUuid
 * fills the path variable. roleUuids can also be supplied with the virtual IDs. Unlike the group
 * and organization variants, the virtual ID list is not declared nonempty.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.role.RoleVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

@RestRequest(
        path = "/iam2/projects/{projectUuid}/virtual-ids",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIAddIAM2VirtualIDsToProjectEvent.class
)
public class APIAddIAM2VirtualIDsToProjectMsg extends APIMessage implements ProjectMessage {
    /**
     * Its annotation sets required = false, even though the value fills the {projectUuid} path
     * segment.
     */
    @APIParam(resourceType = IAM2ProjectVO.class, required = false)
    private String projectUuid;
    /**
     * Each entry must reference an IAM2VirtualIDVO; an empty list is not excluded by this
     * declaration.
     */
    @APIParam(resourceType = IAM2VirtualIDVO.class)
    private List<String> virtualIDUuids;
    /**
     * Optional; each UUID given must reference a RoleVO.
     */
    @APIParam(resourceType = RoleVO.class, required = false)
    private List<String> roleUuids;

    /**
     * Example sets a project and two virtual IDs but leaves roleUuids null, showing the request
     * without roles.
     */
    public static APIAddIAM2VirtualIDsToProjectMsg __example__() {
        APIAddIAM2VirtualIDsToProjectMsg ret = new APIAddIAM2VirtualIDsToProjectMsg();

        ret.projectUuid = uuid();
        ret.virtualIDUuids = Arrays.asList(uuid(), uuid());

        return ret;
    }

    public List<String> getRoleUuids() {
        return roleUuids;
    }

    public void setRoleUuids(List<String> roleUuids) {
        this.roleUuids = roleUuids;
    }

    public List<String> getVirtualIDUuids() {
        return virtualIDUuids;
    }

    public void setVirtualIDUuids(List<String> virtualIDUuids) {
        this.virtualIDUuids = virtualIDUuids;
    }

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }
}
