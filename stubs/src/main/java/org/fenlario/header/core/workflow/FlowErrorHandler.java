// Stand-in for the host: runs after a failed flow chain has rolled back.
package org.fenlario.header.core.workflow;

import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;

import java.util.Map;

public abstract class FlowErrorHandler extends AbstractCompletion {
    public FlowErrorHandler(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public FlowErrorHandler(AsyncBackup[] backups) {
        super(backups);
    }

    public abstract void handle(ErrorCode errCode, Map data);
}
