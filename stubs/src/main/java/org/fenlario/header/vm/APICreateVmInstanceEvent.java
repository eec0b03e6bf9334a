// Stand-in for the host: event of APICreateVmInstanceMsg.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;

public class APICreateVmInstanceEvent extends APIEvent {
    private VmInstanceInventory inventory;

    public APICreateVmInstanceEvent() {
    }

    public APICreateVmInstanceEvent(String apiId) {
        super(apiId);
    }

    public VmInstanceInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmInstanceInventory inventory) {
        this.inventory = inventory;
    }
}
