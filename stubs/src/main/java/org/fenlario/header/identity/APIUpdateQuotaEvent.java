// Stand-in for the host: event of APIUpdateQuotaMsg.
package org.fenlario.header.identity;

import org.fenlario.header.message.APIEvent;

public class APIUpdateQuotaEvent extends APIEvent {
    private QuotaInventory inventory;

    public APIUpdateQuotaEvent() {
    }

    public APIUpdateQuotaEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(QuotaInventory inventory) {
        this.inventory = inventory;
    }
}
