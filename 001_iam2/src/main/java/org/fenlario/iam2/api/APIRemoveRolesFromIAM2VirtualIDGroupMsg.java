/*
 * Request to remove roles from a virtual ID group, sent as DELETE on a path holding the group id.
 * roleUuids must be nonempty and groupUuid names the group, while projectUuid is optional and null
 * until set. GroupMessage exposes groupUuid; projectUuid has a getter but this class does not
 * implement ProjectMessage, so it is read only through the class itself.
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

/**
 * @api
 * 从虚拟ID组中删除一系列的角色
 *
 * 从虚拟ID组中删除一系列的角色。
 * @category iam2
 *
 */
@RestRequest(
        path = "/iam2/projects/groups/{groupUuid}/roles",
        method = HttpMethod.DELETE,
        responseClass = APIRemoveRolesFromIAM2VirtualIDGroupEvent.class
)
public class APIRemoveRolesFromIAM2VirtualIDGroupMsg extends APIMessage implements GroupMessage {
    /**
     * @desc RoleVO的UUID列表。
     */
    @APIParam(resourceType = RoleVO.class, nonempty = true)
    private List<String> roleUuids;
    /**
     * @desc IAM2VirtualIDGroupVO的UUID
     */
    @APIParam(resourceType = IAM2VirtualIDGroupVO.class)
    private String groupUuid;
    /**
     * @desc 项目的UUID
     */
    @APIParam(resourceType = IAM2ProjectVO.class, required = false)
    private String projectUuid;

    /**
     * Sample leaves projectUuid unset, so it shows the request without a project; roles and group
     * come from the inherited uuid() helper.
     */
    public static APIRemoveRolesFromIAM2VirtualIDGroupMsg __example__() {
        APIRemoveRolesFromIAM2VirtualIDGroupMsg ret = new APIRemoveRolesFromIAM2VirtualIDGroupMsg();
        ret.groupUuid = uuid();
        ret.roleUuids = Arrays.asList(uuid(), uuid());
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
