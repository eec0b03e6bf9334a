/*
 * Request to remove one or more virtual IDs from a single virtual ID group, sent as DELETE on a
 * path holding the group id. The group is named by groupUuid and the members by virtualIDUuids,
 * which is marked nonempty so an empty list is not a valid request. Through GroupMessage the same
 * groupUuid is exposed to code that works with any group message.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupVO;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

/**
 * @api
 * 从组中删除虚拟ID
 *
 * 从组中删除虚拟ID。
 * @category iam2
 *
 */
@RestRequest(
        path = "/iam2/projects/groups/{groupUuid}/virtual-ids",
        method = HttpMethod.DELETE,
        responseClass = APIRemoveIAM2VirtualIDsFromGroupEvent.class
)
public class APIRemoveIAM2VirtualIDsFromGroupMsg extends APIMessage implements GroupMessage {
    /**
     * @desc 虚拟ID的UUID列表
     */
    @APIParam(resourceType = IAM2VirtualIDVO.class, nonempty = true)
    private List<String> virtualIDUuids;
    /**
     * @desc IAM2VirtualIDGroupVO的UUID
     */
    @APIParam(resourceType = IAM2VirtualIDGroupVO.class)
    private String groupUuid;

    /**
     * Sample removes two members from one group; fields are set directly rather than through
     * setters.
     */
    public static APIRemoveIAM2VirtualIDsFromGroupMsg __example__() {
        APIRemoveIAM2VirtualIDsFromGroupMsg ret = new APIRemoveIAM2VirtualIDsFromGroupMsg();
        ret.groupUuid = uuid();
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
     * Returns the field whose name matches the {groupUuid} path placeholder.
     */
    @Override
    public String getGroupUuid() {
        return groupUuid;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
    }
}
