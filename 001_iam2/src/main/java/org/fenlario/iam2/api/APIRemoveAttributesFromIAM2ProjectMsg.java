/*
 * Request to delete attributes from one project, sent as DELETE on the project's attributes path
 * and answered with the matching event. It names the project by uuid and lists the attribute uuids
 * to drop. As a ProjectMessage it reports that same uuid as its project uuid.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectVO;

@RestRequest(
        path = "/iam2/projects/{uuid}/attributes",
        method = HttpMethod.DELETE,
        responseClass = APIRemoveAttributesFromIAM2ProjectEvent.class
)
public class APIRemoveAttributesFromIAM2ProjectMsg extends APIMessage implements ProjectMessage {
    @APIParam(resourceType = IAM2ProjectVO.class)
    private String uuid;
    /**
     * nonempty marks the list as required to hold at least one attribute uuid.
     */
    @APIParam(nonempty = true)
    private List<String> attributeUuids;

    /**
     * The sample has two attribute uuids, each generated separately from the project uuid.
     */
    public static APIRemoveAttributesFromIAM2ProjectMsg __example__() {
        APIRemoveAttributesFromIAM2ProjectMsg ret = new APIRemoveAttributesFromIAM2ProjectMsg();
        ret.uuid = uuid();
        ret.attributeUuids = Arrays.asList(uuid(), uuid());
        return ret;
    }

    @Override
    public String getProjectUuid() {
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
