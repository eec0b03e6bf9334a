// Stand-in for the host: the host's general error codes.
package org.fenlario.header.errorcode;

public enum SysErrors {
    OPERATION_ERROR,
    INVALID_ARGUMENT_ERROR,
    INTERNAL,
    IO_ERROR,
    TIMEOUT
}
