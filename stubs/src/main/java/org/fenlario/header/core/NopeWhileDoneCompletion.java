// Stand-in for the host: While-done callback that ignores the result.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCodeList;

public class NopeWhileDoneCompletion extends WhileDoneCompletion {
    @Override
    public void done(ErrorCodeList errorCodeList) {
    }
}
