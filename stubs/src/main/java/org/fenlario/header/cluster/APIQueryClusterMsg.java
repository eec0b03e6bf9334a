// Stand-in for the host: query clusters.
package org.fenlario.header.cluster;

import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;

@AutoQuery(replyClass = APIQueryClusterReply.class, inventoryClass = ClusterInventory.class)
public class APIQueryClusterMsg extends APIQueryMessage {
}
