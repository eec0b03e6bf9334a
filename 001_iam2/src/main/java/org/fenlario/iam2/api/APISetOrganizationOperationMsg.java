/*
 * Request message carrying two identifiers, an organization uuid and a virtual ID uuid, sent as a
 * PUT on the organization's operation path and answered by APISetOrganizationOperationEvent.
 * Through OrganizationMessage, code that handles any organization message can read the target
 * organization without knowing this class.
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
        path = "/iam2/organizations/{uuid}/operation",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APISetOrganizationOperationEvent.class
)
public class APISetOrganizationOperationMsg extends APIMessage implements OrganizationMessage {
    /**
     * Target organization uuid; its name matches the {uuid} placeholder in the request path, and
     * APIParam ties it to IAM2OrganizationVO.
     */
    @APIParam(resourceType = IAM2OrganizationVO.class)
    private String uuid;
    /**
     * Virtual ID involved in the operation, tied to IAM2VirtualIDVO by APIParam.
     */
    @APIParam(resourceType = IAM2VirtualIDVO.class)
    private String virtualIDUuid;

    /**
     * Returns the same field as getUuid, so the two getters can never disagree.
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
     * Fills both fields with separate freshly generated uuids, so the sample's organization and
     * virtual ID differ.
     */
    public static APISetOrganizationOperationMsg __example__() {
        APISetOrganizationOperationMsg msg = new APISetOrganizationOperationMsg();
        msg.setVirtualIDUuid(Platform.getUuid());
        msg.setUuid(Platform.getUuid());
        return msg;
    }

}
