/*
 * Login reply for the IAM2 platform. It keeps its own SessionInventory field and overrides the
 * APILogInReply accessors to use it, and allTo maps that session into the REST response.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.identity.APILogInReply;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APILoginIAM2PlatformReply extends APILogInReply {
    private SessionInventory inventory;

    @Override
    public SessionInventory getInventory() {
        return inventory;
    }

    @Override
    public void setInventory(SessionInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Sample session carrying only a uuid. setInventory must run first, or getInventory would
     * return null and the chained setUuid would throw.
     */
    public static APILoginIAM2PlatformReply __example__() {
        APILoginIAM2PlatformReply ret = new APILoginIAM2PlatformReply();
        ret.setInventory(new SessionInventory());
        ret.getInventory().setUuid(uuid());
        return ret;
    }
}
