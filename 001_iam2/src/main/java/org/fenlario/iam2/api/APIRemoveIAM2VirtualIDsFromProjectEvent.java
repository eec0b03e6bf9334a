/*
 * Reply to removing virtual IDs from a single project; it adds no fields to APIEvent.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * @api
 * 从项目中删除一系列的虚拟ID
 *
 * 从项目中删除一系列的虚拟ID。
 *
 */
@RestResponse
public class APIRemoveIAM2VirtualIDsFromProjectEvent extends APIEvent {

    public static APIRemoveIAM2VirtualIDsFromProjectEvent __example__() {
        APIRemoveIAM2VirtualIDsFromProjectEvent ret = new APIRemoveIAM2VirtualIDsFromProjectEvent();
        return ret;
    }

    public APIRemoveIAM2VirtualIDsFromProjectEvent() {
    }

    /**
     * Links this reply to the API call id it answers.
     */
    public APIRemoveIAM2VirtualIDsFromProjectEvent(String apiId) {
        super(apiId);
    }
}
