// Stand-in for the host: API that answers the current session's user name (any session may ask).
package org.fenlario.header.identity;

import org.fenlario.header.identity.rbac.SuppressRBACCheck;
import org.fenlario.header.message.APISyncCallMessage;

@SuppressRBACCheck
public class APIGetCurrentUsernameMsg extends APISyncCallMessage {
}
