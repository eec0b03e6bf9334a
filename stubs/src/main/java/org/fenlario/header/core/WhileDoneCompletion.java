// Stand-in for the host: callback run once a While loop has finished, with the errors its items added.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCodeList;

public abstract class WhileDoneCompletion extends AbstractCompletion {
    public WhileDoneCompletion(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public WhileDoneCompletion(AsyncBackup[] backups) {
        super(backups);
    }

    public WhileDoneCompletion() {
    }

    public abstract void done(ErrorCodeList errorCodeList);
}
