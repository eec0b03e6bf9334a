package org.fenlario.iam2.container.zaku;

import org.fenlario.header.errorcode.ErrorCode;

/**
 * Result of one call to the container management server. success is false until a body says
 * otherwise; content is set only on success and error only on failure.
 */
public class ZakuResponse<T> {
    private boolean success;
    private T content;
    private ErrorCode error;
    private int statusCode;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public ErrorCode getError() {
        return error;
    }

    public void setError(ErrorCode error) {
        this.error = error;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
