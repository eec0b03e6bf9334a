// Stand-in for the host: reply of an API query (inventories are in the subclass).
package org.fenlario.header.query;

import org.fenlario.header.message.APIReply;

public class APIQueryReply extends APIReply {
    private Long total;

    public void setTotal(Long total) {
        this.total = total;
    }
}
