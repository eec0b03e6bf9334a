/*
 * POST request adding a list of virtual IDs to one group through
 * /iam2/projects/groups/{groupUuid}/virtual-ids, answered by APIAddIAM2VirtualIDToGroupEvent.
 * groupUuid fills the path variable, and the class implements GroupMessage.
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

@RestRequest(
        path = "/iam2/projects/groups/{groupUuid}/virtual-ids",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIAddIAM2VirtualIDToGroupEvent.class
)
public class APIAddIAM2VirtualIDsToGroupMsg extends APIMessage implements GroupMessage{
    /**
     * Declared nonempty, with each entry referencing an IAM2VirtualIDVO.
     */
    @APIParam(resourceType = IAM2VirtualIDVO.class, nonempty = true)
    private List<String> virtualIDUuids;
    /**
     * Must reference an IAM2VirtualIDGroupVO; comes from the {groupUuid} path segment.
     */
    @APIParam(resourceType = IAM2VirtualIDGroupVO.class)
    private String groupUuid;

    /**
     * Example with two virtual ID UUIDs and one group UUID, all from uuid().
     */
    public static APIAddIAM2VirtualIDsToGroupMsg __example__() {
        APIAddIAM2VirtualIDsToGroupMsg ret = new APIAddIAM2VirtualIDsToGroupMsg();

        ret.virtualIDUuids = Arrays.asList(uuid(), uuid());
        ret.groupUuid = uuid();

        return ret;
    }


    public List<String> getVirtualIDUuids() {
        return virtualIDUuids;
    }

    public void setVirtualIDUuids(List<String> virtualIDUuids) {
        this.virtualIDUuids = virtualIDUuids;
    }

    public String getGroupUuid() {
        return groupUuid;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
    }
}
