/*
 * A DELETE request for one organization, with APIDeleteIAM2OrganizationEvent as its response type.
 * It implements OrganizationMessage by returning its uuid.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationVO;

@RestRequest(
        path = "/iam2/organizations/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteIAM2OrganizationEvent.class
)
public class APIDeleteIAM2OrganizationMsg extends APIDeleteMessage implements OrganizationMessage {
    /**
     * With successIfResourceNotExisting, a uuid for an organization that is already gone is meant
     * to count as success rather than failing the resource check.
     */
    @APIParam(resourceType = IAM2OrganizationVO.class, successIfResourceNotExisting = true)
    private String uuid;

    /**
     * Sample with a generated uuid.
     */
    public static APIDeleteIAM2OrganizationMsg __example__() {
        APIDeleteIAM2OrganizationMsg ret = new APIDeleteIAM2OrganizationMsg();
        ret.uuid = uuid();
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
}
