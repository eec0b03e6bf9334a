// Stand-in for the host: the event that answers an asynchronous API request, tied to it by apiId.
package org.fenlario.header.message;

import org.fenlario.header.errorcode.ErrorCode;

public class APIEvent extends Event {
    private String apiId;
    private boolean success = true;
    private ErrorCode error;

    public APIEvent() {
    }

    public APIEvent(String apiId) {
        this.apiId = apiId;
    }

    public String getApiId() {
        return apiId;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ErrorCode getError() {
        return error;
    }

    public void setError(ErrorCode error) {
        this.error = error;
        this.success = error == null;
    }
}
