/*
 * Reply to removing virtual IDs from an organization; like the other remove replies it has no
 * fields beyond APIEvent.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * @api
 * 删除一些虚拟ID从组织
 *
 * 删除一些虚拟ID从组织。
 *
 */
@RestResponse
public class APIRemoveIAM2VirtualIDsFromOrganizationEvent extends APIEvent {

    public static APIRemoveIAM2VirtualIDsFromOrganizationEvent __example__() {
        APIRemoveIAM2VirtualIDsFromOrganizationEvent ret = new APIRemoveIAM2VirtualIDsFromOrganizationEvent();
        return ret;
    }

    public APIRemoveIAM2VirtualIDsFromOrganizationEvent() {
    }

    /**
     * Answers the API call whose id is passed up to APIEvent.
     */
    public APIRemoveIAM2VirtualIDsFromOrganizationEvent(String apiId) {
        super(apiId);
    }
}
