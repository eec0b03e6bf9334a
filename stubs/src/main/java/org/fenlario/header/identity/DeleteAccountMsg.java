// Stand-in for the host: delete an account (sent to the identity service).
package org.fenlario.header.identity;

import org.fenlario.header.message.NeedReplyMessage;

public class DeleteAccountMsg extends NeedReplyMessage {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
