// Stand-in for the host: per-item callback of a While loop.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

public interface WhileCompletion extends AsyncBackup {
    void done();

    void addError(ErrorCode error);

    void allDone();
}
