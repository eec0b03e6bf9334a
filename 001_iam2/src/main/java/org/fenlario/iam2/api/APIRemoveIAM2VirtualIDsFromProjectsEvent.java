/*
 * Reply to removing virtual IDs from several projects at once; it carries nothing beyond the
 * APIEvent base.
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
public class APIRemoveIAM2VirtualIDsFromProjectsEvent extends APIEvent {

    public static APIRemoveIAM2VirtualIDsFromProjectsEvent __example__() {
        APIRemoveIAM2VirtualIDsFromProjectsEvent ret = new APIRemoveIAM2VirtualIDsFromProjectsEvent();
        return ret;
    }

    public APIRemoveIAM2VirtualIDsFromProjectsEvent() {
    }

    /**
     * Passes the id of the answered API call to APIEvent.
     */
    public APIRemoveIAM2VirtualIDsFromProjectsEvent(String apiId) {
        super(apiId);
    }
}
