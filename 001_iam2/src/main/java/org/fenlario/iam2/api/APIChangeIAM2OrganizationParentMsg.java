/*
 * Describes the PUT action that moves a list of IAM2 organizations under a new parent
 * organization, named by the parentUuid path variable, with APIChangeIAM2OrganizationParentEvent
 * named as the reply.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationVO;

@RestRequest(path = "/iam2/organizations/{parentUuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIChangeIAM2OrganizationParentEvent.class
)
public class APIChangeIAM2OrganizationParentMsg extends APIMessage implements OrganizationMessage {
    /**
     * The organization that becomes the new parent of each listed child.
     */
    @APIParam(resourceType = IAM2OrganizationVO.class)
    private String parentUuid;

    /**
     * At least one child uuid is required, and each is checked as an IAM2OrganizationVO.
     */
    @APIParam(resourceType = IAM2OrganizationVO.class, nonempty = true)
    private List<String> childrenUuids;

    /**
     * Sample with one parent and two child uuids.
     */
    public static APIChangeIAM2OrganizationParentMsg __example__() {
        APIChangeIAM2OrganizationParentMsg ret = new APIChangeIAM2OrganizationParentMsg();
        ret.parentUuid = uuid();
        ret.childrenUuids = Arrays.asList(uuid(), uuid());
        return ret;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public List<String> getChildrenUuids() {
        return childrenUuids;
    }

    public void setChildrenUuids(List<String> childrenUuids) {
        this.childrenUuids = childrenUuids;
    }

    /**
     * Through OrganizationMessage this reports the parent, not the children, as the organization
     * the message concerns.
     */
    @Override
    public String getOrganizationUuid() {
        return parentUuid;
    }
}
