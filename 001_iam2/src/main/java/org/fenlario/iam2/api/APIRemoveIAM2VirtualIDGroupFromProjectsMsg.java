/*
 * Request to detach virtual ID groups from projects, sent as an HTTP DELETE with no path
 * variables. Both lists are declared required = false, and unlike the sibling messages neither is
 * marked nonempty, so a request may omit either list. It implements neither ProjectMessage nor
 * GroupMessage and has no single project or group id to expose.
 */
package org.fenlario.iam2.api;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupVO;

/**
 * @api
 * 从项目中删除组
 *
 * 从项目中删除虚拟ID组。
 *
 * @category iam2
 *
 */
@RestRequest(
        path = "/iam2/projects/groups",
        method = HttpMethod.DELETE,
        responseClass = APIRemoveIAM2VirtualIDGroupFromProjectsEvent.class
)
public class APIRemoveIAM2VirtualIDGroupFromProjectsMsg extends APIMessage {
    /**
     * @desc 项目的UUID列表
     */
    @APIParam(resourceType = IAM2ProjectVO.class, required = false)
    private List<String> projectUuids;
    /**
     * @desc 组的UUID列表
     */
    @APIParam(resourceType = IAM2VirtualIDGroupVO.class, required = false)
    private List<String> groupUuids;

    /**
     * May be null when the client omits the list, since the parameter is optional and the field
     * starts unset.
     */
    public List<String> getProjectUuids() {
        return projectUuids;
    }

    public void setProjectUuids(List<String> projectUuids) {
        this.projectUuids = projectUuids;
    }

    public List<String> getGroupUuids() {
        return groupUuids;
    }

    public void setGroupUuids(List<String> groupUuids) {
        this.groupUuids = groupUuids;
    }
}
