// Stand-in for the host: reply of APIGetCurrentUsernameMsg.
package org.fenlario.header.identity;

import org.fenlario.header.message.APIReply;

public class APIGetCurrentUsernameReply extends APIReply {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
