/*
 * Describes the POST request that grants a list of roles to an IAM2 virtual ID group, optionally
 * within a project, with APIAddRolesToIAM2VirtualIDGroupEvent named as the reply. The group uuid
 * is also a path variable, and getGroupUuid exposes it through GroupMessage.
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
import org.fenlario.iam2.entity.IAM2VirtualIDGroupVO;

@RestRequest(path = "/iam2/projects/groups/{groupUuid}/roles",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIAddRolesToIAM2VirtualIDGroupEvent.class
)
public class APIAddRolesToIAM2VirtualIDGroupMsg extends APIMessage implements GroupMessage {
    /**
     * Must hold at least one role uuid, and each one is checked against RoleVO.
     */
    @APIParam(resourceType = RoleVO.class, nonempty = true)
    private List<String> roleUuids;

    @APIParam(resourceType = IAM2VirtualIDGroupVO.class)
    private String groupUuid;

    /**
     * Optional; when the caller leaves it out the field stays null.
     */
    @APIParam(resourceType = IAM2ProjectVO.class, required = false)
    private String projectUuid;

    /**
     * Fills all three fields, including the optional project, with uuid() values; the role list
     * has two entries.
     */
    public static APIAddRolesToIAM2VirtualIDGroupMsg __example__() {
        APIAddRolesToIAM2VirtualIDGroupMsg ret = new APIAddRolesToIAM2VirtualIDGroupMsg();
        ret.roleUuids = Arrays.asList(uuid(), uuid());
        ret.groupUuid = uuid();
        ret.projectUuid = uuid();
        return ret;
    }

    public List<String> getRoleUuids() {
        return roleUuids;
    }

    public void setRoleUuids(List<String> roleUuids) {
        this.roleUuids = roleUuids;
    }

    @Override
    public String getGroupUuid() {
        return groupUuid;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
    }

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }
}
