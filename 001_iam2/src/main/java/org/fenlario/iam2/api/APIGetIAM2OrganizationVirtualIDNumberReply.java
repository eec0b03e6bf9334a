/*
 * Carries the answer to the organization virtual ID count request as two Integer counts. Every
 * field is mapped into the REST response through fieldsTo all.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(fieldsTo = {"all"})
public class APIGetIAM2OrganizationVirtualIDNumberReply extends APIReply {
	// Boxed Integer, so it stays null unless a handler sets it rather than defaulting to zero.
	private Integer  virtualTotalNumber;
	// Also boxed; null and 0 remain distinguishable to clients.
	private Integer  virtualDirectNumber;

    public Integer getVirtualTotalNumber() {
        return virtualTotalNumber;
    }

    public void setVirtualTotalNumber(Integer virtualTotalNumber) {
        this.virtualTotalNumber = virtualTotalNumber;
    }

    public Integer getVirtualDirectNumber() {
        return virtualDirectNumber;
    }

    public void setVirtualDirectNumber(Integer virtualDirectNumber) {
        this.virtualDirectNumber = virtualDirectNumber;
    }

	// Sample reply with both counts set explicitly to zero.
	public static APIGetIAM2OrganizationVirtualIDNumberReply __example__() {
		APIGetIAM2OrganizationVirtualIDNumberReply reply = new APIGetIAM2OrganizationVirtualIDNumberReply();
		reply.setVirtualTotalNumber(0);
		reply.setVirtualDirectNumber(0);
		return reply;
	}
}
