/*
 * Request to delete attributes from one organization, sent as DELETE to
 * /iam2/organizations/{uuid}/attributes with the organization taken from the path, and answered
 * with APIRemoveAttributesFromIAM2OrganizationEvent. It implements OrganizationMessage by
 * returning the same uuid field, so code working through that interface sees the target
 * organization.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationVO;

@RestRequest(
        path = "/iam2/organizations/{uuid}/attributes",
        method = HttpMethod.DELETE,
        responseClass = APIRemoveAttributesFromIAM2OrganizationEvent.class
)
public class APIRemoveAttributesFromIAM2OrganizationMsg extends APIMessage implements OrganizationMessage {
    @APIParam(resourceType = IAM2OrganizationVO.class)
    private String uuid;
    /**
     * Declared nonempty, so the request has to name at least one attribute uuid to remove.
     */
    @APIParam(nonempty = true)
    private List<String> attributeUuids;

    /**
     * Sample with one organization uuid and two attribute uuids from the inherited uuid() helper.
     */
    public static APIRemoveAttributesFromIAM2OrganizationMsg __example__() {
        APIRemoveAttributesFromIAM2OrganizationMsg ret = new APIRemoveAttributesFromIAM2OrganizationMsg();
        ret.uuid = uuid();
        ret.attributeUuids = Arrays.asList(uuid(), uuid());
        return ret;
    }

    @Override
    public String getOrganizationUuid() {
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
