// Stand-in for the host: query quotas.
package org.fenlario.header.identity;

import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;

@AutoQuery(replyClass = APIQueryQuotaReply.class, inventoryClass = QuotaInventory.class)
public class APIQueryQuotaMsg extends APIQueryMessage {
}
