// Stand-in for the host: query security groups (with their rules).
package org.fenlario.network.securitygroup;

import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;

@AutoQuery(replyClass = APIQuerySecurityGroupReply.class, inventoryClass = SecurityGroupInventory.class)
public class APIQuerySecurityGroupMsg extends APIQueryMessage {
}
