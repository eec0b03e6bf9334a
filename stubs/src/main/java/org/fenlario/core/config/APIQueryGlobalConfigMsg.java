// Stand-in for the host: API query of global configs.
package org.fenlario.core.config;

import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;

@AutoQuery(replyClass = APIQueryGlobalConfigReply.class, inventoryClass = GlobalConfigInventory.class)
public class APIQueryGlobalConfigMsg extends APIQueryMessage {
}
