/*
 * POST to /iam2/projects/virtual-ids that names several projects and several virtual IDs at once,
 * answered by APIAddIAM2VirtualIDsToProjectsEvent. There is no path variable, and the class does
 * not implement ProjectMessage, so the projects are read only through getProjectUuids. roleUuids
 * is the single optional list.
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
        path = "/iam2/projects/virtual-ids",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIAddIAM2VirtualIDsToProjectsEvent.class
)
public class APIAddIAM2VirtualIDsToProjectsMsg extends APIMessage {
    /**
     * Each entry must reference an IAM2ProjectVO; not declared nonempty.
     */
    @APIParam(resourceType = IAM2ProjectVO.class)
    private List<String> projectUuids;
    /**
     * Each entry must reference an IAM2VirtualIDVO; not declared nonempty.
     */
    @APIParam(resourceType = IAM2VirtualIDVO.class)
    private List<String> virtualIDUuids;
    /**
     * Optional; each UUID given must reference a RoleVO.
     */
    @APIParam(resourceType = RoleVO.class, required = false)
    private List<String> roleUuids;


    /**
     * Example fills all three lists with two UUIDs each, from uuid(), so two projects, two virtual
     * IDs and two roles.
     */
    public static APIAddIAM2VirtualIDsToProjectsMsg __example__() {
        APIAddIAM2VirtualIDsToProjectsMsg ret = new APIAddIAM2VirtualIDsToProjectsMsg();

        ret.projectUuids = Arrays.asList(uuid(), uuid());
        ret.virtualIDUuids = Arrays.asList(uuid(), uuid());
        ret.roleUuids = Arrays.asList(uuid(), uuid());

        return ret;
    }

    public List<String> getVirtualIDUuids() {
        return virtualIDUuids;
    }

    public void setVirtualIDUuids(List<String> virtualIDUuids) {
        this.virtualIDUuids = virtualIDUuids;
    }

    public List<String> getRoleUuids() {
        return roleUuids;
    }

    public void setRoleUuids(List<String> roleUuids) {
        this.roleUuids = roleUuids;
    }

    public List<String> getProjectUuids() {
        return projectUuids;
    }

    public void setProjectUuids(List<String> projectUuids) {
        this.projectUuids = projectUuids;
    }

}
