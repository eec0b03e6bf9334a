// Stand-in for the host: unexpected internal failure.
package org.fenlario.header.exception;

public class CloudRuntimeException extends RuntimeException {
    public CloudRuntimeException(String message) {
        super(message);
    }

    public CloudRuntimeException(Throwable cause) {
        super(cause);
    }

    public CloudRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
