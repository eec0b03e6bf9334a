// Stand-in for the host: callback for an asynchronous step that succeeds or fails.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

public abstract class Completion extends AbstractCompletion {
    public Completion(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public Completion(AsyncBackup[] backups) {
        super(backups);
    }

    public Completion() {
    }

    public abstract void success();

    public abstract void fail(ErrorCode errorCode);
}
