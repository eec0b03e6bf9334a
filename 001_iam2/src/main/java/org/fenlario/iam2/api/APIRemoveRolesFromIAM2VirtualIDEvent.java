/*
 * Reply to removing roles from a virtual ID; it declares no fields of its own beyond APIEvent.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * @api
 * 从虚拟ID中删除角色
 *
 * 从虚拟ID中删除角色。
 *
 */
@RestResponse
public class APIRemoveRolesFromIAM2VirtualIDEvent extends APIEvent {

    public static APIRemoveRolesFromIAM2VirtualIDEvent __example__() {
        APIRemoveRolesFromIAM2VirtualIDEvent ret = new APIRemoveRolesFromIAM2VirtualIDEvent();
        return ret;
    }

    public APIRemoveRolesFromIAM2VirtualIDEvent() {
    }

    /**
     * Records which API call this reply answers.
     */
    public APIRemoveRolesFromIAM2VirtualIDEvent(String apiId) {
        super(apiId);
    }
}
