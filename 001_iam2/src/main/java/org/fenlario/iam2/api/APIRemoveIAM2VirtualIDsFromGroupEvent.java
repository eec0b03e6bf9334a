/*
 * Reply to removing virtual IDs from a group; it declares no fields and only forwards the API call
 * id to APIEvent.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * @api
 * 从组中删除虚拟ID
 *
 * 从组中删除虚拟ID。
 *
 */
@RestResponse
public class APIRemoveIAM2VirtualIDsFromGroupEvent extends APIEvent {

    /**
     * Sample reply with no data set.
     */
    public static APIRemoveIAM2VirtualIDsFromGroupEvent __example__() {
        APIRemoveIAM2VirtualIDsFromGroupEvent ret = new APIRemoveIAM2VirtualIDsFromGroupEvent();
        return ret;
    }

    public APIRemoveIAM2VirtualIDsFromGroupEvent() {
    }

    public APIRemoveIAM2VirtualIDsFromGroupEvent(String apiId) {
        super(apiId);
    }
}
