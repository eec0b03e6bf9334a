// Stand-in for the host: reply of LogInMsg with the new session.
package org.fenlario.header.identity.login;

import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.MessageReply;

public class LogInReply extends MessageReply {
    private SessionInventory session;

    public SessionInventory getSession() {
        return session;
    }

    public void setSession(SessionInventory session) {
        this.session = session;
    }
}
