// Stand-in for the host: the reply to a NeedReplyMessage: success or an error.
package org.fenlario.header.message;

import org.fenlario.header.errorcode.ErrorCode;

public class MessageReply extends Message {
    private boolean success = true;
    private ErrorCode error;

    public boolean isSuccess() {
        return success;
    }

    public ErrorCode getError() {
        return error;
    }

    public void setError(ErrorCode error) {
        this.error = error;
        this.success = error == null;
    }

    public <T extends MessageReply> T castReply() {
        return (T) this;
    }
}
