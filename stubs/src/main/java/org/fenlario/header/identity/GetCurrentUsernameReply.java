// Stand-in for the host: reply of GetCurrentUsernameMsg.
package org.fenlario.header.identity;

import org.fenlario.header.message.MessageReply;

public class GetCurrentUsernameReply extends MessageReply {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
