/*
 * Asks, with a reply expected, for deleting the virtual ID whose uuid it holds; getVirtualIDUuid
 * returns that same uuid to code that treats it as a VirtualIDMessage.
 */
package org.fenlario.iam2.message;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.iam2.api.VirtualIDMessage;

public class DeleteIAM2VirtualIDMsg extends NeedReplyMessage implements VirtualIDMessage {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getVirtualIDUuid() {
        return uuid;
    }
}
