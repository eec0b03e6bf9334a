/*
 * Request to delete attributes from one virtual ID, sent as DELETE on that virtual ID's attributes
 * path and answered with the matching event. The uuid names the virtual ID and attributeUuids
 * names what to drop. As a VirtualIDMessage it reports the uuid through getVirtualIDUuid.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

@RestRequest(
        path = "/iam2/virtual-ids/{uuid}/attributes",
        method = HttpMethod.DELETE,
        responseClass = APIRemoveAttributesFromIAM2VirtualIDEvent.class
)
public class APIRemoveAttributesFromIAM2VirtualIDMsg extends APIMessage implements VirtualIDMessage {
    /**
     * resourceType links this uuid to the virtual ID entity class.
     */
    @APIParam(resourceType = IAM2VirtualIDVO.class)
    private String uuid;
    @APIParam(nonempty = true)
    private List<String> attributeUuids;

    public static APIRemoveAttributesFromIAM2VirtualIDMsg __example__() {
        APIRemoveAttributesFromIAM2VirtualIDMsg ret = new APIRemoveAttributesFromIAM2VirtualIDMsg();
        ret.uuid = uuid();
        ret.attributeUuids = Arrays.asList(uuid(), uuid());
        return ret;
    }

    /**
     * The same uuid field backs both this method and getUuid, so setUuid changes what both return.
     */
    @Override
    public String getVirtualIDUuid() {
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
