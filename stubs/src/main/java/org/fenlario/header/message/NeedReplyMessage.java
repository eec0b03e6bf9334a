// Stand-in for the host: a message whose sender waits for a MessageReply.
package org.fenlario.header.message;

public abstract class NeedReplyMessage extends Message {
    private Long timeout;

    public Long getTimeout() {
        return timeout;
    }
}
