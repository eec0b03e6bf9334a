/*
 * Describes the POST request that grants roles to one IAM2 virtual ID, addressed by the
 * virtualIDUuid path variable, with an optional project. APIAddRolesToIAM2VirtualIDEvent is named
 * as the reply, and getVirtualIDUuid satisfies VirtualIDMessage.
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

@RestRequest(path = "/iam2/projects/virtual-ids/{virtualIDUuid}/roles", method = HttpMethod.POST,
        responseClass = APIAddRolesToIAM2VirtualIDEvent.class,
        parameterName = "params"

)
public class APIAddRolesToIAM2VirtualIDMsg extends APIMessage implements VirtualIDMessage {
    @APIParam(resourceType = IAM2VirtualIDVO.class)
    private String virtualIDUuid;

    /**
     * Nonempty list; every uuid must name a RoleVO.
     */
    @APIParam(resourceType = RoleVO.class, nonempty = true)
    private List<String> roleUuids;

    /**
     * Not required, so it is null when the caller leaves it out.
     */
    @APIParam(resourceType = IAM2ProjectVO.class, required = false)
    private String projectUuid;

    /**
     * Sets only the virtual ID and two role uuids, so projectUuid is left null and the sample
     * shows a request without a project.
     */
    public static APIAddRolesToIAM2VirtualIDMsg __example__() {
        APIAddRolesToIAM2VirtualIDMsg ret = new APIAddRolesToIAM2VirtualIDMsg();
        ret.virtualIDUuid = uuid();
        ret.roleUuids = Arrays.asList(uuid(), uuid());
        return ret;
    }

    /**
     * Returns the target id to code that handles messages through the VirtualIDMessage interface.
     */
    @Override
    public String getVirtualIDUuid() {
        return virtualIDUuid;
    }

    public void setVirtualIDUuid(String virtualIDUuid) {
        this.virtualIDUuid = virtualIDUuid;
    }

    public List<String> getRoleUuids() {
        return roleUuids;
    }

    public void setRoleUuids(List<String> roleUuids) {
        this.roleUuids = roleUuids;
    }

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }
}
