/*
 * Request to set one quota of an organization, sent as a PUT action to
 * /iam2/organizations/quota/{organizationUuid}/actions and answered with
 * APIUpdateOrganizationQuotaEvent. Each request carries a single name and value pair, so changing
 * several quotas takes several requests. organizationUuid comes from the path and is what
 * OrganizationMessage reads.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationVO;

@RestRequest(
        path = "/iam2/organizations/quota/{organizationUuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIUpdateOrganizationQuotaEvent.class
)
public class APIUpdateOrganizationQuotaMsg extends APIMessage implements OrganizationMessage {
    @APIParam(resourceType = IAM2OrganizationVO.class)
    private String organizationUuid;
    @APIParam
    private String name;
    /**
     * Primitive long, so an unset value reads as 0 rather than null.
     */
    @APIParam
    private long value;

    /**
     * Sample that sets the vm.num quota to 20.
     */
    public static APIUpdateOrganizationQuotaMsg __example__() {
        APIUpdateOrganizationQuotaMsg ret = new APIUpdateOrganizationQuotaMsg();
        ret.organizationUuid = uuid();
        ret.name = "vm.num";
        ret.value = 20;
        return ret;
    }

    @Override
    public String getOrganizationUuid() {
        return organizationUuid;
    }

    public void setOrganizationUuid(String organizationUuid) {
        this.organizationUuid = organizationUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
