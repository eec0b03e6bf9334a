/*
 * POST request adding virtual IDs to one organization through
 * /iam2/organizations/{organizationUuid}/virtual-ids, answered by
 * APIAddIAM2VirtualIDsToOrganizationEvent. It implements OrganizationMessage, and organizationUuid
 * fills the path variable. It keeps the same shape as the group variant: a nonempty virtual ID
 * list plus one container UUID.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationVO;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

@RestRequest(
        path = "/iam2/organizations/{organizationUuid}/virtual-ids",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIAddIAM2VirtualIDsToOrganizationEvent.class
)
public class APIAddIAM2VirtualIDsToOrganizationMsg extends APIMessage implements OrganizationMessage {
    /**
     * Declared nonempty; each entry must reference an IAM2VirtualIDVO.
     */
    @APIParam(resourceType = IAM2VirtualIDVO.class, nonempty = true)
    private List<String> virtualIDUuids;
    /**
     * Must reference an IAM2OrganizationVO and is taken from the path segment.
     */
    @APIParam(resourceType = IAM2OrganizationVO.class)
    private String organizationUuid;

    /**
     * Example holding two virtual IDs and one organization, all from uuid().
     */
    public static APIAddIAM2VirtualIDsToOrganizationMsg __example__() {
        APIAddIAM2VirtualIDsToOrganizationMsg ret = new APIAddIAM2VirtualIDsToOrganizationMsg();

        ret.virtualIDUuids = Arrays.asList(uuid(), uuid());
        ret.organizationUuid = uuid();

        return ret;
    }

    public List<String> getVirtualIDUuids() {
        return virtualIDUuids;
    }

    public void setVirtualIDUuids(List<String> virtualIDUuids) {
        this.virtualIDUuids = virtualIDUuids;
    }

    public String getOrganizationUuid() {
        return organizationUuid;
    }

    public void setOrganizationUuid(String organizationUuid) {
        this.organizationUuid = organizationUuid;
    }
}
