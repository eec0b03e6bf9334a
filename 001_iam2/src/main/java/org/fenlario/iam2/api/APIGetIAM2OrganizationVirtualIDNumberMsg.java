/*
 * Describes a synchronous GET request for the virtual ID counts of one IAM2 organization, answered
 * by APIGetIAM2OrganizationVirtualIDNumberReply. The uuid field matches the {uuid} placeholder in
 * the path. The same value is returned by both getUuid and getOrganizationUuid, so
 * organization-scoped handling sees exactly what the caller sent.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationVO;

@RestRequest(
        path = "/iam2/organizations/{uuid}/virtualIDNumber",
        method = HttpMethod.GET,
        responseClass = APIGetIAM2OrganizationVirtualIDNumberReply.class
)
public class APIGetIAM2OrganizationVirtualIDNumberMsg extends APISyncCallMessage implements OrganizationMessage {
	/**
	 * Declared as a reference to an IAM2OrganizationVO with checkAccount enabled, unlike the quota
	 * usage request, which leaves that flag off.
	 */
	@APIParam(resourceType = IAM2OrganizationVO.class, checkAccount = true)
	private String uuid;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * Sample request whose uuid comes from the inherited uuid() helper.
	 */
	public static APIGetIAM2OrganizationVirtualIDNumberMsg __example__(){
		APIGetIAM2OrganizationVirtualIDNumberMsg msg = new APIGetIAM2OrganizationVirtualIDNumberMsg();
		msg.setUuid(uuid());
		return msg;
	}

	/**
	 * Satisfies OrganizationMessage by returning the same uuid field, so there is no second
	 * organization field to keep in step.
	 */
	@Override
	public String getOrganizationUuid() {
		return uuid;
	}
}
