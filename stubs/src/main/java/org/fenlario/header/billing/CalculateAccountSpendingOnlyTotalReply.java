// Stand-in for the host: the total spending of an account.
package org.fenlario.header.billing;

import org.fenlario.header.message.MessageReply;

public class CalculateAccountSpendingOnlyTotalReply extends MessageReply {
    private Double total;

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }
}
