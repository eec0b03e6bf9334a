/*
 * Request naming a list of projects and a list of virtual IDs to remove from them, sent as DELETE
 * with no path variables. projectUuids is required but not marked nonempty, while virtualIDUuids
 * is nonempty. It implements no ProjectMessage and has no single project id to expose.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

/**
 * @api
 * 从项目中删除一系列的虚拟ID
 *
 * 从项目中删除一系列的虚拟ID。
 * @category iam2
 *
 */
@RestRequest(
        path = "/iam2/projects/virtual-ids",
        method = HttpMethod.DELETE,
        responseClass = APIRemoveIAM2VirtualIDsFromProjectsEvent.class
)
public class APIRemoveIAM2VirtualIDsFromProjectsMsg extends APIMessage {
    /**
     * @desc 项目的UUID列表
     */
    @APIParam(resourceType = IAM2ProjectVO.class)
    private List<String> projectUuids;
    /**
     * @desc 虚拟ID的UUID列表
     */
    @APIParam(resourceType = IAM2VirtualIDVO.class, nonempty = true)
    private List<String> virtualIDUuids;

    /**
     * Sample with two projects and two virtual IDs, all from the inherited uuid() helper, assigned
     * directly to the fields.
     */
    public static APIRemoveIAM2VirtualIDsFromProjectsMsg __example__() {
        APIRemoveIAM2VirtualIDsFromProjectsMsg ret = new APIRemoveIAM2VirtualIDsFromProjectsMsg();
        ret.projectUuids = Arrays.asList(uuid(), uuid());
        ret.virtualIDUuids = Arrays.asList(uuid(), uuid());
        return ret;
    }

    /**
     * Returns the list as stored; no copy is made, so changes by the caller reach this message.
     */
    public List<String> getProjectUuids() {
        return projectUuids;
    }

    public void setProjectUuids(List<String> projectUuids) {
        this.projectUuids = projectUuids;
    }

    public List<String> getVirtualIDUuids() {
        return virtualIDUuids;
    }

    public void setVirtualIDUuids(List<String> virtualIDUuids) {
        this.virtualIDUuids = virtualIDUuids;
    }
}
