// Stand-in for the host: callback for an asynchronous step that returns a value or fails.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

public abstract class ReturnValueCompletion<T> extends AbstractCompletion {
    public ReturnValueCompletion(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public ReturnValueCompletion(AsyncBackup[] backups) {
        super(backups);
    }

    public ReturnValueCompletion() {
    }

    public abstract void success(T returnValue);

    public abstract void fail(ErrorCode errorCode);
}
