/*
 * Request to remove roles from one virtual ID, sent as DELETE on a path holding the virtual ID.
 * roleUuids must be nonempty, virtualIDUuid names the target, and projectUuid is optional and null
 * until set. VirtualIDMessage exposes virtualIDUuid; the project getter belongs to this class
 * alone.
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

/**
 * @api
 * 从虚拟ID中删除角色
 *
 * 从虚拟ID中删除角色。
 *
 */
@RestRequest(
        path = "/iam2/projects/virtual-ids/{virtualIDUuid}/roles",
        method = HttpMethod.DELETE,
        responseClass = APIRemoveRolesFromIAM2VirtualIDEvent.class
)
public class APIRemoveRolesFromIAM2VirtualIDMsg extends APIMessage implements VirtualIDMessage {
    /**
     * @desc RoleVO的UUID列表。
     */
    @APIParam(resourceType = RoleVO.class, nonempty = true)
    private List<String> roleUuids;
    /**
     * @desc 虚拟ID的UUID
     */
    @APIParam(resourceType = IAM2VirtualIDVO.class)
    private String virtualIDUuid;
    /**
     * @desc 项目的UUID
     */
    @APIParam(resourceType = IAM2ProjectVO.class, required = false)
    private String projectUuid;

    /**
     * Sample removes a single role, built with Arrays.asList of one id, and leaves projectUuid
     * null.
     */
    public static APIRemoveRolesFromIAM2VirtualIDMsg __example__() {
        APIRemoveRolesFromIAM2VirtualIDMsg ret = new APIRemoveRolesFromIAM2VirtualIDMsg();
        ret.roleUuids = Arrays.asList(uuid());
        ret.virtualIDUuid = uuid();
        return ret;
    }

    public List<String> getRoleUuids() {
        return roleUuids;
    }

    public void setRoleUuids(List<String> roleUuids) {
        this.roleUuids = roleUuids;
    }

    /**
     * Returns the field named like the {virtualIDUuid} path placeholder.
     */
    @Override
    public String getVirtualIDUuid() {
        return virtualIDUuid;
    }

    public void setVirtualIDUuid(String virtualIDUuid) {
        this.virtualIDUuid = virtualIDUuid;
    }

    /**
     * Null unless the caller set a project; nothing else in the class fills it.
     */
    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }
}
