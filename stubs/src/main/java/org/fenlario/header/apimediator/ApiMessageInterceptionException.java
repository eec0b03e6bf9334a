// Stand-in for the host: thrown by an API interceptor to reject a message with an error.
package org.fenlario.header.apimediator;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;

public class ApiMessageInterceptionException extends OperationFailureException {
    public ApiMessageInterceptionException(ErrorCode errorCode) {
        super(errorCode);
    }
}
