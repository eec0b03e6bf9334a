/*
 * Empty reply to the request that detaches virtual ID groups from projects; it adds no fields to
 * APIEvent, so callers get only what the base type holds.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * @api
 * 从项目中删除组
 *
 * 从项目中删除虚拟ID组。
 *
 */
@RestResponse
public class APIRemoveIAM2VirtualIDGroupFromProjectsEvent extends APIEvent {

    public static APIRemoveIAM2VirtualIDGroupFromProjectsEvent __example__() {
        APIRemoveIAM2VirtualIDGroupFromProjectsEvent ret = new APIRemoveIAM2VirtualIDGroupFromProjectsEvent();
        return ret;
    }

    public APIRemoveIAM2VirtualIDGroupFromProjectsEvent() {
    }

    /**
     * Ties the reply to the id of the API call it answers, passed on to APIEvent.
     */
    public APIRemoveIAM2VirtualIDGroupFromProjectsEvent(String apiId) {
        super(apiId);
    }
}
