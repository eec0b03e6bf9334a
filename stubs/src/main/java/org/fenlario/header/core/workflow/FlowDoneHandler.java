// Stand-in for the host: runs when every step of a flow chain has succeeded.
package org.fenlario.header.core.workflow;

import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;

import java.util.Map;

public abstract class FlowDoneHandler extends AbstractCompletion {
    public FlowDoneHandler(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public FlowDoneHandler(AsyncBackup[] backups) {
        super(backups);
    }

    public abstract void handle(Map data);
}
