/*
 * Synchronous GET request for the quota usage of one IAM2 organization, answered by
 * APIGetOrganizationQuotaUsageReply. The uuid field matches the {uuid} placeholder in the path and
 * also serves as the organization uuid for OrganizationMessage.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationVO;

@RestRequest(
        path = "/iam2/organizations/quota/{uuid}/usages",
        method = HttpMethod.GET,
        responseClass = APIGetOrganizationQuotaUsageReply.class
)
public class APIGetOrganizationQuotaUsageMsg extends APISyncCallMessage implements OrganizationMessage {
    /**
     * Must refer to an existing IAM2OrganizationVO; no checkAccount flag is set here.
     */
    @APIParam(resourceType = IAM2OrganizationVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the same field as getUuid, so the two accessors always agree.
     */
    @Override
    public String getOrganizationUuid() {
        return uuid;
    }

    /**
     * Sample whose uuid comes from the inherited uuid() helper.
     */
    public static APIGetOrganizationQuotaUsageMsg __example__() {
        APIGetOrganizationQuotaUsageMsg ret = new APIGetOrganizationQuotaUsageMsg();
        ret.setUuid(uuid());
        return ret;
    }
}
