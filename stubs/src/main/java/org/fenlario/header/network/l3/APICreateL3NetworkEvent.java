// Stand-in for the host: event of APICreateL3NetworkMsg.
package org.fenlario.header.network.l3;

import org.fenlario.header.message.APIEvent;

public class APICreateL3NetworkEvent extends APIEvent {
    private L3NetworkInventory inventory;

    public APICreateL3NetworkEvent() {
    }

    public APICreateL3NetworkEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(L3NetworkInventory inventory) {
        this.inventory = inventory;
    }
}
