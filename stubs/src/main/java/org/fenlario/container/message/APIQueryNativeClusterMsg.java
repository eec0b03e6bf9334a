// Stand-in for the host: query the clusters of container management endpoints.
package org.fenlario.container.message;

import org.fenlario.container.entity.NativeClusterInventory;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;

@AutoQuery(replyClass = APIQueryNativeClusterReply.class, inventoryClass = NativeClusterInventory.class)
public class APIQueryNativeClusterMsg extends APIQueryMessage {
}
