/*
 * Request to delete attributes from one virtual ID group, sent as DELETE to
 * /iam2/projects/groups/{uuid}/attributes and answered with
 * APIRemoveAttributesFromIAM2VirtualIDGroupEvent. getGroupUuid, required by GroupMessage, returns
 * the same uuid as getUuid, so the path value is the group that interface-based code works on.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupVO;

@RestRequest(
        path = "/iam2/projects/groups/{uuid}/attributes",
        method = HttpMethod.DELETE,
        responseClass = APIRemoveAttributesFromIAM2VirtualIDGroupEvent.class
)
public class APIRemoveAttributesFromIAM2VirtualIDGroupMsg extends APIMessage implements GroupMessage {
    @APIParam(resourceType = IAM2VirtualIDGroupVO.class)
    private String uuid;
    /**
     * Marked nonempty, so at least one attribute uuid has to be given.
     */
    @APIParam(nonempty = true)
    private List<String> attributeUuids;

    /**
     * Sample with one group uuid and two attribute uuids from the inherited uuid() helper.
     */
    public static APIRemoveAttributesFromIAM2VirtualIDGroupMsg __example__() {
        APIRemoveAttributesFromIAM2VirtualIDGroupMsg ret = new APIRemoveAttributesFromIAM2VirtualIDGroupMsg();
        ret.uuid = uuid();
        ret.attributeUuids = Arrays.asList(uuid(), uuid());
        return ret;
    }

    @Override
    public String getGroupUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<String> getAttributeUuids() {
        return attributeUuids;
    }

    public void setAttributeUuids(List<String> attributeUuids) {
        this.attributeUuids = attributeUuids;
    }
}
