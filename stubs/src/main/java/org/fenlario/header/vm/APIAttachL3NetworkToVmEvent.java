// Stand-in for the host: event of APIAttachL3NetworkToVmMsg.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;

public class APIAttachL3NetworkToVmEvent extends APIEvent {
    private VmInstanceInventory inventory;

    public APIAttachL3NetworkToVmEvent() {
    }

    public APIAttachL3NetworkToVmEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(VmInstanceInventory inventory) {
        this.inventory = inventory;
    }
}
