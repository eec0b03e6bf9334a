// Stand-in for the host: event of APICreateRoleMsg.
package org.fenlario.header.identity.role.api;

import org.fenlario.header.identity.role.RoleInventory;
import org.fenlario.header.message.APIEvent;

public class APICreateRoleEvent extends APIEvent {
    private RoleInventory inventory;

    public APICreateRoleEvent() {
    }

    public APICreateRoleEvent(String apiId) {
        super(apiId);
    }

    public RoleInventory getInventory() {
        return inventory;
    }

    public void setInventory(RoleInventory inventory) {
        this.inventory = inventory;
    }
}
