/*
 * Reply to removing roles from a virtual ID group; it adds nothing to APIEvent.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * @api
 * 从虚拟ID组中删除一系列的角色
 *
 * 从虚拟ID组中删除一系列的角色。
 *
 */
@RestResponse
public class APIRemoveRolesFromIAM2VirtualIDGroupEvent extends APIEvent {

    /**
     * Sample reply with no data set.
     */
    public static APIRemoveRolesFromIAM2VirtualIDGroupEvent __example__() {
        APIRemoveRolesFromIAM2VirtualIDGroupEvent ret = new APIRemoveRolesFromIAM2VirtualIDGroupEvent();
        return ret;
    }

    public APIRemoveRolesFromIAM2VirtualIDGroupEvent() {
    }

    /**
     * Passes the answered call's id to APIEvent.
     */
    public APIRemoveRolesFromIAM2VirtualIDGroupEvent(String apiId) {
        super(apiId);
    }
}
