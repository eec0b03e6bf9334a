/*
 * Request to remove virtual IDs from one project, sent as DELETE on a path holding the project id.
 * virtualIDUuids is marked nonempty while projectUuid is declared required = false. Through
 * ProjectMessage, getProjectUuid hands out projectUuid, which is null when the caller never set
 * it.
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
        path = "/iam2/projects/{projectUuid}/virtual-ids",
        method = HttpMethod.DELETE,
        responseClass = APIRemoveIAM2VirtualIDsFromProjectEvent.class
)
public class APIRemoveIAM2VirtualIDsFromProjectMsg extends APIMessage implements ProjectMessage {
    /**
     * @desc 项目的UUID
     */
    @APIParam(resourceType = IAM2ProjectVO.class, required = false)
    private String projectUuid;
    /**
     * @desc 虚拟ID的UUID列表
     */
    @APIParam(resourceType = IAM2VirtualIDVO.class, nonempty = true)
    private List<String> virtualIDUuids;

    /**
     * Sample naming one project and two virtual IDs, each id from the inherited uuid() helper.
     */
    public static APIRemoveIAM2VirtualIDsFromProjectMsg __example__() {
        APIRemoveIAM2VirtualIDsFromProjectMsg ret = new APIRemoveIAM2VirtualIDsFromProjectMsg();
        ret.projectUuid = uuid();
        ret.virtualIDUuids = Arrays.asList(uuid(), uuid());
        return ret;
    }

    public List<String> getVirtualIDUuids() {
        return virtualIDUuids;
    }

    public void setVirtualIDUuids(List<String> virtualIDUuids) {
        this.virtualIDUuids = virtualIDUuids;
    }

    /**
     * Returns projectUuid unchanged, null included, for code that handles any ProjectMessage.
     */
    @Override
    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }
}
