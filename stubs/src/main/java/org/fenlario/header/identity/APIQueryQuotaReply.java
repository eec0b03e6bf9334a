// Stand-in for the host: reply of APIQueryQuotaMsg.
package org.fenlario.header.identity;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;

public class APIQueryQuotaReply extends APIQueryReply {
    private List<QuotaInventory> inventories;

    public void setInventories(List<QuotaInventory> inventories) {
        this.inventories = inventories;
    }
}
