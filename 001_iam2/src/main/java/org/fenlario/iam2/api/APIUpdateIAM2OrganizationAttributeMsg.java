/*
 * Request to update one organization attribute, addressed by the attribute's own uuid, with the
 * other update fields inherited from AbstractAPIUpdateIAM2AttributeMsg. The owning organization is
 * held in a separate field and reported through OrganizationMessage.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.core.NoDoc;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.APINoSee;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO;

@RestRequest(
        path = "/iam2/organizations/attributes/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIUpdateIAM2OrganizationAttributeEvent.class
)
@NoDoc
public class APIUpdateIAM2OrganizationAttributeMsg extends AbstractAPIUpdateIAM2AttributeMsg implements OrganizationMessage {
    /**
     * Attribute uuid, not an organization uuid; APIParam ties it to IAM2OrganizationAttributeVO.
     */
    @APIParam(resourceType = IAM2OrganizationAttributeVO.class)
    private String uuid;
    /**
     * Not an APIParam; it is filled only through setOrganizationUuid, and getOrganizationUuid
     * returns null until then.
     */
    @APINoSee
    private String organizationUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns organizationUuid, not uuid, because uuid names the attribute.
     */
    @Override
    public String getOrganizationUuid() {
        return organizationUuid;
    }

    public void setOrganizationUuid(String organizationUuid) {
        this.organizationUuid = organizationUuid;
    }
}
