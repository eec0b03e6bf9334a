/*
 * Request message naming an organization by uuid and a virtual ID by virtualIDUuid, sent as a PUT
 * on the organization's actions path and answered by APISetOrganizationSupervisorEvent.
 * OrganizationMessage lets generic organization handling read the target organization through
 * getOrganizationUuid.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.core.Platform;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationVO;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

@RestRequest(
        path = "/iam2/organizations/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APISetOrganizationSupervisorEvent.class
)
public class APISetOrganizationSupervisorMsg extends APIMessage implements OrganizationMessage {
    /**
     * Organization uuid; it shares its name with the {uuid} placeholder in the path and APIParam
     * ties it to IAM2OrganizationVO.
     */
    @APIParam(resourceType = IAM2OrganizationVO.class)
    private String uuid;
    /**
     * Virtual ID to act on, tied to IAM2VirtualIDVO by APIParam.
     */
    @APIParam(resourceType = IAM2VirtualIDVO.class)
    private String virtualIDUuid;

    /**
     * Reads the same uuid field as getUuid, so setting uuid also sets the organization reported
     * here.
     */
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

    public String getVirtualIDUuid() {
        return virtualIDUuid;
    }

    public void setVirtualIDUuid(String virtualIDUuid) {
        this.virtualIDUuid = virtualIDUuid;
    }

    /**
     * Sample with two independently generated uuids for the virtual ID and the organization.
     */
    public static APISetOrganizationSupervisorMsg __example__() {
        APISetOrganizationSupervisorMsg msg = new APISetOrganizationSupervisorMsg();
        msg.setVirtualIDUuid(Platform.getUuid());
        msg.setUuid(Platform.getUuid());
        return msg;
    }

}
