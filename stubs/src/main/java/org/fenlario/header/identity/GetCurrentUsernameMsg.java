// Stand-in for the host: ask the owner of a user type for the user's name.
package org.fenlario.header.identity;

import org.fenlario.header.message.NeedReplyMessage;

public class GetCurrentUsernameMsg extends NeedReplyMessage {
    private String userUuid;

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
