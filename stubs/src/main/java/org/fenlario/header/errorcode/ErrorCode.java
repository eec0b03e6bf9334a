// Stand-in for the host: an error: code, description, details and an optional cause.
package org.fenlario.header.errorcode;

import java.io.Serializable;

public class ErrorCode implements Serializable {
    private String code;
    private String description;
    private String details;
    private ErrorCode cause;

    public ErrorCode() {
    }

    public ErrorCode(String code, String description, String details) {
        this.code = code;
        this.description = description;
        this.details = details;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    public ErrorCode getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return String.format("ErrorCode[code: %s, description: %s, details: %s%s]", code, description, details,
                cause == null ? "" : ", cause: " + cause);
    }
}
