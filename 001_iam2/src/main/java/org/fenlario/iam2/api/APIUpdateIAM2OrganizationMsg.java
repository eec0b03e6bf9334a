/*
 * Request to change an organization, sent as a PUT action to /iam2/organizations/{uuid}/actions
 * and answered with APIUpdateIAM2OrganizationEvent. Only uuid is required; name, description, type
 * and parentUuid are optional, so an unset field stays null and a caller can change a single
 * property, as the example does with name. getOrganizationUuid returns uuid for
 * OrganizationMessage.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationVO;
import org.fenlario.iam2.entity.OrganizationType;

@RestRequest(
        path = "/iam2/organizations/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIUpdateIAM2OrganizationEvent.class
)
public class APIUpdateIAM2OrganizationMsg extends APIMessage implements OrganizationMessage {
    @APIParam(resourceType = IAM2OrganizationVO.class)
    private String uuid;
    @APIParam(maxLength = 255, required = false)
    private String name;
    @APIParam(maxLength = 2048, required = false)
    private String description;
    /**
     * validValues limits this to Company or Department; it stays null when the type is not being
     * changed.
     */
    @APIParam(validValues = {"Company", "Department"}, required = false)
    private OrganizationType type;
    /**
     * Declared as a reference to an IAM2OrganizationVO, the same resource type as uuid, but
     * optional.
     */
    @APIParam(resourceType = IAM2OrganizationVO.class, required = false)
    private String parentUuid;

    /**
     * Sample that sets only a new name and leaves the other optional fields null.
     */
    public static APIUpdateIAM2OrganizationMsg __example__() {
        APIUpdateIAM2OrganizationMsg ret = new APIUpdateIAM2OrganizationMsg();
        ret.uuid = uuid();
        ret.name = "new-name";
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public OrganizationType getType() {
        return type;
    }

    public void setType(OrganizationType type) {
        this.type = type;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }
}
